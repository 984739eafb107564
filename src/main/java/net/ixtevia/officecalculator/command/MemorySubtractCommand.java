/*
 * Subtracts the input register's value from memory, counting an empty register as zero. An error
 * value is not subtracted, so memory keeps its previous value. clearInput is called on the input
 * register afterwards in either case.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.calculator.CalculatorNumber;
import net.ixtevia.officecalculator.calculator.InputRegister;
import net.ixtevia.officecalculator.calculator.MemoryRegister;

public class MemorySubtractCommand extends MemoryCommand {
    public MemorySubtractCommand(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }

    @Override
    public void doIt() {
        InputRegister inputRegister = calculator.getInputRegister();
        MemoryRegister memoryRegister = calculator.getMemoryRegister();
        CalculatorNumber value = inputRegister.getValueOrZero();
        if(!value.isError()) {
            memoryRegister.subtract(value);
        }
        inputRegister.clearInput();
    }
}
