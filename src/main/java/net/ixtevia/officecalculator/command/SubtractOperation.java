/*
 * Subtracts the second operand from the first in the calculator's mode. With the percentage flag
 * set, it derives a percentage amount from both operands, records it, subtracts that amount from
 * op1 and then resets the flag.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.CalculatorNumber;

public class SubtractOperation extends BinaryOperation {

	public SubtractOperation(Calculator calculator, Calculator.Operation operation) {
		super(calculator, operation);
	}

	@Override
	public CalculatorNumber evaluate(CalculatorNumber op1, CalculatorNumber op2) {
		CalculatorNumber result;
		if(isPercentageOperation()) {
			CalculatorNumber percentageAmount = op1.multiplyPercentage(op2, calculator.getMode());
			setPercentageAmount(percentageAmount);
			result = op1.subtract(percentageAmount, calculator.getMode());
			// The flag is reset after the amount is recorded, so the percentage form applies to
			// this evaluation only.
			resetPercentageOperation();
		} else {
			result = op1.subtract(op2, calculator.getMode());
		}
		return result;
	}

}
