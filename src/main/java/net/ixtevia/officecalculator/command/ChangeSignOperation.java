/*
 * Flips the sign of the number in the input register and, in some register states, records the
 * change on the tape as well.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.calculator.CalculatorNumber;
import net.ixtevia.officecalculator.calculator.InputRegister;
import net.ixtevia.officecalculator.calculator.ScrollingTape;

public class ChangeSignOperation extends UnaryOperation {
    public ChangeSignOperation(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }

    @Override
    public void doIt() {
        InputRegister inputRegister = calculator.getInputRegister();
        // Kept from before the flip, in case the tape is empty and the original number has to be
        // written first.
        CalculatorNumber recentValue = inputRegister.getValue();
        inputRegister.changeSign();
        // The tape is written only when the register holds a value but hasInput is false;
        // otherwise the flip stays in the register alone.
        if(!inputRegister.hasInput() && !inputRegister.isEmpty()) {
            ScrollingTape scrollingTape = calculator.getScrollingTape();
            // If the tape has lines, the last one gets this operation; on an empty tape, the value
            // from before the flip is appended first.
            if(scrollingTape.size() > 0) {
                scrollingTape.changeLastLine(this);
            } else {
                scrollingTape.append(recentValue, this);
            }
            scrollingTape.append(inputRegister.getValue(), true);
        }
    }
}
