/*
 * Adds the input register's value to memory, counting an empty register as zero. An error value is
 * not added, so memory is not changed by an error. clearInput is called on the input register in
 * both cases.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.calculator.CalculatorNumber;
import net.ixtevia.officecalculator.calculator.InputRegister;
import net.ixtevia.officecalculator.calculator.MemoryRegister;

public class MemoryPlusCommand extends MemoryCommand {
    public MemoryPlusCommand(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }

    @Override
    public void doIt() {
        InputRegister inputRegister = calculator.getInputRegister();
        MemoryRegister memoryRegister = calculator.getMemoryRegister();
        CalculatorNumber value = inputRegister.getValueOrZero();
        if(!value.isError()) {
            memoryRegister.add(value);
        }
        // Runs whether or not the value was added.
        inputRegister.clearInput();
    }
}
