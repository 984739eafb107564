/*
 * Base for two-operand operations that calculate the way a desk calculator does: when a new
 * operand has been typed, pressing an operator first completes the pending operation, and then
 * this operator becomes the new pending one. doIt decides what to settle and what to write to the
 * tape. doPending later combines the accumulator (left operand) with the input register (right
 * operand) through the subclass's evaluate. PercentageOperation sets the percentage flag before
 * calling doPending, and the subclasses' evaluate reads it.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Accumulator;
import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.calculator.CalculatorNumber;
import net.ixtevia.officecalculator.calculator.InputRegister;
import net.ixtevia.officecalculator.calculator.ScrollingTape;

public abstract class BinaryOperation extends ArithmeticOperation {
    /**
     * Set to true just before doPending when the right operand is a percentage; the multiply and
     * divide evaluate methods clear it again after using it.
     */
    private boolean percentageOperation;
    /**
     * Null unless set through setPercentageAmount; when non-null, PercentageOperation passes it to
     * the tape together with the input value.
     */
    private CalculatorNumber percentageAmount;

    public BinaryOperation(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }

    public void doIt() {
        BinaryOperation pendingOperation = calculator.getPendingBinaryOperation();
        Accumulator accumulator = calculator.getAccumulator();
        InputRegister inputRegister = calculator.getInputRegister();
        ScrollingTape scrollingTape = calculator.getScrollingTape();
        // Three cases: a number was typed; nothing was typed and there is no running total; or
        // nothing was typed after an earlier operator.
        if(!inputRegister.isEmpty()) {
            // For a chain like 2 + 3 *, the pending + is evaluated first, so the accumulator holds
            // 5 before * becomes pending, and the tape line for 3 gets 5 as its intermediary
            // result.
            if(pendingOperation != null) {
                pendingOperation.doPending();
                scrollingTape.append(inputRegister.getValue(), this);
                scrollingTape.setIntermediaryResult4LastLine(accumulator.getValue());
            } else {
                // The first operand simply becomes the accumulator.
                accumulator.setValue(inputRegister.getValue());
                scrollingTape.append(inputRegister.getValue(), this);
            }
        } else if(accumulator.isEmpty()) {
            // An operator pressed on an empty calculator starts from zero, so a later doPending
            // has a left operand.
            accumulator.setValue(calculator.getCalculatorNumberFactory().createZero());
            scrollingTape.append(accumulator.getValue(), this);
        } else {
            // An operator pressed twice in a row, e.g. 4 + then *, relabels the last tape line
            // instead of adding a line; the earlier pending operation is replaced below.
            scrollingTape.changeLastLine(this);
        }
        // Clearing the input makes the next digits start the right operand.
        inputRegister.clear();
        // The next operator, result or percentage command calls doPending on this instance.
        calculator.setPendingBinaryOperation(this);
    }

    public void doPending() {
        Accumulator accumulator = calculator.getAccumulator();
        InputRegister inputRegister = calculator.getInputRegister();
        // An empty register counts as zero, e.g. accumulator 7 with empty input evaluates as 7 op
        // 0.
        CalculatorNumber op1 = accumulator.getValueOrZero();
        CalculatorNumber op2 = inputRegister.getValueOrZero();
        accumulator.setValue(evaluate(op1, op2));
        // Clearing the reference stops the same operation from being applied twice.
        calculator.setPendingBinaryOperation(null);
    }

    public boolean isPercentageOperation() {
        return percentageOperation;
    }

    public void setPercentageOperation(boolean percentageOperation) {
        this.percentageOperation = percentageOperation;
    }

    public void resetPercentageOperation() {
        percentageOperation = false;
    }

    public CalculatorNumber getPercentageAmount() {
        return percentageAmount;
    }

    public void setPercentageAmount(CalculatorNumber percentageAmount) {
        this.percentageAmount = percentageAmount;
    }

    /**
     * Combines op1 from the accumulator with op2 from the input; the shown subclasses check the
     * percentage flag and reset it after use.
     */
    public abstract CalculatorNumber evaluate(CalculatorNumber op1, CalculatorNumber op2);
}
