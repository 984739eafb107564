/*
 * Copies the memory value into the input register so it can serve as the next operand. When memory
 * is empty, the input register keeps its current value instead of being overwritten.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.calculator.MemoryRegister;

public class MemoryRecallCommand extends MemoryCommand {
    public MemoryRecallCommand(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }

    @Override
    public void doIt() {
        MemoryRegister memoryRegister = calculator.getMemoryRegister();
        if(!memoryRegister.isEmpty()) {
            calculator.getInputRegister().setValue(memoryRegister.getValue());
        }
    }
}
