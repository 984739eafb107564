/*
 * Adds the second operand to the first using the calculator's mode. When the percentage flag is
 * set, it first derives a percentage amount from both operands, records it, adds it to op1 and
 * then resets the flag.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.CalculatorNumber;

public class PlusOperation extends BinaryOperation {

	public PlusOperation(Calculator calculator, Calculator.Operation operation) {
		super(calculator, operation);
	}

	@Override
	public CalculatorNumber evaluate(CalculatorNumber op1, CalculatorNumber op2) {
		CalculatorNumber result;
		if(isPercentageOperation()) {
			CalculatorNumber percentageAmount = op1.multiplyPercentage(op2, calculator.getMode());
			setPercentageAmount(percentageAmount);
			result = op1.add(percentageAmount, calculator.getMode());
			// The reset comes after the amount is recorded, so the percentage form is used for
			// this evaluation only.
			resetPercentageOperation();
		} else {
			result = op1.add(op2, calculator.getMode());
		}
		return result;
	}

}
