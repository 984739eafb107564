/*
 * Replaces the memory contents with the input register's value, storing an empty register as zero.
 * An error value leaves memory unchanged. In both cases clearInput is then called on the input
 * register.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.calculator.CalculatorNumber;
import net.ixtevia.officecalculator.calculator.InputRegister;
import net.ixtevia.officecalculator.calculator.MemoryRegister;

public class MemoryStoreCommand extends MemoryCommand {
    public MemoryStoreCommand(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }

    @Override
    public void doIt() {
        InputRegister inputRegister = calculator.getInputRegister();
        MemoryRegister memoryRegister = calculator.getMemoryRegister();
        CalculatorNumber value = inputRegister.getValueOrZero();
        if(!value.isError()) {
            memoryRegister.setValue(value);
        }
        inputRegister.clearInput();
    }
}
