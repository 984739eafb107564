/*
 * Multiplication as a pending binary operation: evaluate multiplies the accumulator by the input
 * using the calculator's mode, and uses the percentage form when PercentageOperation has set the
 * flag.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.calculator.CalculatorNumber;

public class MultiplyOperation extends BinaryOperation {
    public MultiplyOperation(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }

    @Override
    public CalculatorNumber evaluate(CalculatorNumber op1, CalculatorNumber op2) {
        CalculatorNumber result;
        if(isPercentageOperation()) {
            result = op1.multiplyPercentage(op2, calculator.getMode());
            // The flag is used up here, so a later ordinary multiplication through the same
            // instance is not treated as a percentage.
            resetPercentageOperation();
        } else {
            result = op1.multiply(op2, calculator.getMode());
        }
        return result;
    }
}
