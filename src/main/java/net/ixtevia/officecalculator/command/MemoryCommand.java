/*
 * Abstract grouping type for the memory-register commands; it adds no behaviour and only passes
 * calculator and operation to the base.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;

public abstract class MemoryCommand extends CalculatorCommand {
    public MemoryCommand(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }
}
