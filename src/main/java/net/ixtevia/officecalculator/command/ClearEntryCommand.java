/*
 * Discards only the input register's contents, so a mistyped operand can be re-entered while the
 * accumulator, pending operation, memory and tape keep the calculation in progress.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.calculator.InputRegister;

public class ClearEntryCommand extends CalculatorCommand {
    public ClearEntryCommand(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }

    @Override
    public void doIt() {
        InputRegister inputRegister = calculator.getInputRegister();
        inputRegister.clear();
    }
}
