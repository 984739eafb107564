/*
 * Abstract ArithmeticOperation subclass that only forwards the calculator and operation to its
 * parent constructor.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;

public abstract class UnaryOperation extends ArithmeticOperation {

	public UnaryOperation(Calculator calculator, Calculator.Operation operation) {
		super(calculator, operation);
	}


}
