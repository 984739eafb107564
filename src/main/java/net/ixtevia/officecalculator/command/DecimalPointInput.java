/*
 * Sends a decimal-point keypress to the input register and leaves all handling of the point to
 * InputRegister.enterDecimalPoint; no other calculator state is touched.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.calculator.InputRegister;

public class DecimalPointInput extends CalculatorCommand {
    public DecimalPointInput(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }

    @Override
    public void doIt() {
        InputRegister inputRegister = calculator.getInputRegister();
        inputRegister.enterDecimalPoint();
    }
}
