/*
 * Abstract grouping type for arithmetic commands such as BinaryOperation; it only forwards
 * calculator and operation to the command base.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;

public abstract class ArithmeticOperation extends CalculatorCommand {
    public ArithmeticOperation(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }
}
