/*
 * Empties only the memory register; input, accumulator and tape stay as they are, and a later
 * memory recall does nothing until a new value is stored.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;

public class MemoryClearCommand extends MemoryCommand {
    public MemoryClearCommand(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }

    @Override
    public void doIt() {
        calculator.getMemoryRegister().clear();
    }
}
