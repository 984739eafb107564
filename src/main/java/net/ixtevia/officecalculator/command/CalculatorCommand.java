/*
 * Base for every calculator command: it holds the shared Calculator whose registers the command
 * changes and the Operation key it was made for. checkDoIt lets callers skip a command that would
 * have no effect.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;

public abstract class CalculatorCommand {
    protected Calculator calculator;
    protected Operation operation;

    public CalculatorCommand(Calculator calculator, Operation operation) {
        this.calculator = calculator;
        this.operation = operation;
    }

    public boolean checkDoIt() {
        return true;
    }

    public abstract void doIt();

    public Calculator getCalculator() {
        return calculator;
    }

    public Operation getOperation() {
        return operation;
    }
}
