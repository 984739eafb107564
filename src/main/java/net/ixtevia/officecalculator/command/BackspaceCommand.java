/*
 * Command that forwards a backspace keypress to the calculator's input register; it leaves
 * accumulator, pending operation and tape alone, so editing the current entry does not disturb a
 * pending calculation.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.calculator.InputRegister;

public class BackspaceCommand extends CalculatorCommand {
    public BackspaceCommand(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }

    @Override
    public void doIt() {
        InputRegister inputRegister = calculator.getInputRegister();
        inputRegister.enterBackspace();
    }
}
