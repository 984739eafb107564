/*
 * Handles the percent key. If a number was typed and a binary operation is pending, it flags that
 * operation as a percentage and evaluates it. If a number was typed but nothing is pending, it
 * takes that number's percentage. If nothing was typed, reevaluateAsPercentageOperation rebuilds
 * the operands from the tape and redoes the last operation as a percentage. In every case the
 * result is moved into the input register and appended to the tape, and the pending operation and
 * accumulator are cleared.
 */
package net.ixtevia.officecalculator.command;

import java.util.List;

import net.ixtevia.officecalculator.calculator.Accumulator;
import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.calculator.CalculatorNumber;
import net.ixtevia.officecalculator.calculator.InputRegister;
import net.ixtevia.officecalculator.calculator.ScrollingTape;
import net.ixtevia.officecalculator.calculator.ScrollingTape.ScrollingTapeLine;

public class PercentageOperation extends UnaryOperation {
    public PercentageOperation(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }

    @Override
    public void doIt() {
        BinaryOperation pendingOperation = calculator.getPendingBinaryOperation();
        Accumulator accumulator = calculator.getAccumulator();
        InputRegister inputRegister = calculator.getInputRegister();
        ScrollingTape scrollingTape = calculator.getScrollingTape();
        if(!inputRegister.isEmpty()) {
            if(pendingOperation != null) {
                // The flag must be set before doPending, because evaluate reads it to choose the
                // percentage form and then resets it.
                pendingOperation.setPercentageOperation(true);
                pendingOperation.doPending();
                // A non-null amount is passed to the tape together with the input value.
                CalculatorNumber percentageAmount = pendingOperation.getPercentageAmount();
                if(percentageAmount != null) {
                    scrollingTape.append(percentageAmount, inputRegister.getValue(), this);
                } else {
                    scrollingTape.append(inputRegister.getValue(), this);
                }
            } else {
                // With nothing pending, the tape shows the typed number (or zero) and the
                // accumulator gets its percentage.
                scrollingTape.append(inputRegister.getValueOrZero(), this);
                accumulator.setValue(inputRegister.getValueOrZero().percentage());
            }
        } else {
            reevaluateAsPercentageOperation();
        }
        // Moving the result into the input register lets the next operator use it as its first
        // operand, because BinaryOperation.doIt copies the input into the accumulator when nothing
        // is pending.
        inputRegister.setValue(accumulator.getValue());
        scrollingTape.append(inputRegister.getValue(), true);
        // Needed when the tape path ran without doPending, which would otherwise leave an earlier
        // operator pending.
        calculator.setPendingBinaryOperation(null);
        accumulator.clear();
    }

    /**
     * Used when percent is pressed with nothing typed. It tries three steps in order: redo the
     * binary operation on the next-to-last tape line; use the last line's intermediary result;
     * fall back to zero. Each step leaves its value in the accumulator for doIt to copy. For
     * example, if the next-to-last line recorded an operation with intermediary result 50 and the
     * last line holds 10, then 50 and 10 are evaluated again with the percentage flag set.
     */
    private void reevaluateAsPercentageOperation() {
        Accumulator accumulator = calculator.getAccumulator();
        InputRegister inputRegister = calculator.getInputRegister();
        ScrollingTape scrollingTape = calculator.getScrollingTape();
        boolean reevaluated = false;
        List<ScrollingTapeLine> scrollingTapeLines = scrollingTape.getLines();
        int scrollingTapeLinesSize = scrollingTapeLines.size();
        if(scrollingTapeLinesSize >= 1) {
            ScrollingTapeLine lastLine = scrollingTapeLines.get(scrollingTapeLinesSize - 1);
            if(scrollingTapeLinesSize >= 2) {
                ScrollingTapeLine nextToLastLine = scrollingTapeLines.get(scrollingTapeLinesSize - 2);
                ArithmeticOperation operation = nextToLastLine.getOperation();
                // Only a binary operation can be redone; anything else falls through to the last
                // line's intermediary result.
                if(operation instanceof BinaryOperation) {
                    accumulator.setValue(nextToLastLine.getIntermediaryResult());
                    inputRegister.setValue(lastLine.getNumber());
                    BinaryOperation binaryOperation = (BinaryOperation)operation;
                    binaryOperation.setPercentageOperation(true);
                    // doPending runs on the instance stored on the tape, not on the calculator's
                    // pending operation, so the redo uses the operator that produced that line.
                    binaryOperation.doPending();
                    CalculatorNumber percentageAmount = binaryOperation.getPercentageAmount();
                    if(percentageAmount != null) {
                        // The last line is rewritten in place rather than appended, so it now
                        // carries this percentage operation.
                        scrollingTape.changeLastLine(percentageAmount, inputRegister.getValue(), this, false);
                    } else {
                        scrollingTape.changeLastLine(inputRegister.getValue(), this, false);
                    }
                    reevaluated = true;
                }
            }
            if(!reevaluated) {
                CalculatorNumber number = lastLine.getIntermediaryResult();
                if(number != null) {
                    // A result line is kept and the base is appended as a new line; any other last
                    // line is relabelled with this operation.
                    if(lastLine.isResultLine()) {
                        scrollingTape.append(number, this);
                    } else {
                        scrollingTape.changeLastLine(number, this, false);
                    }
                    accumulator.setValue(number.percentage());
                    reevaluated = true;
                }
            }
        }
        // Covers an empty tape or a last line with no intermediary result: the percentage of zero
        // is taken and also logged on the tape.
        if(!reevaluated) {
            CalculatorNumber number = calculator.getCalculatorNumberFactory().createZero();
            scrollingTape.append(number, this);
            accumulator.setValue(number.percentage());
        }
    }
}
