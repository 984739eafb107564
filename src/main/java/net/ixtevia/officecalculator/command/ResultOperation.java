/*
 * Carries out the result key. If a number was typed, it either finishes the pending binary
 * operation or loads the number into the accumulator, then appends the number to the tape. If
 * nothing was typed, it rebuilds a result from the last tape lines. Either way the accumulator
 * value is copied to the input register and appended as a result line. Then the pending operation
 * and the accumulator are cleared.
 */
package net.ixtevia.officecalculator.command;

import java.util.List;

import net.ixtevia.officecalculator.calculator.Accumulator;
import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.CalculatorNumber;
import net.ixtevia.officecalculator.calculator.InputRegister;
import net.ixtevia.officecalculator.calculator.ScrollingTape;
import net.ixtevia.officecalculator.calculator.ScrollingTape.ScrollingTapeLine;

public class ResultOperation extends UnaryOperation {

	public ResultOperation(Calculator calculator, Calculator.Operation operation) {
		super(calculator, operation);
	}

	@Override
	public void doIt() {
		BinaryOperation pendingOperation = calculator.getPendingBinaryOperation();
		Accumulator accumulator = calculator.getAccumulator();
		InputRegister inputRegister = calculator.getInputRegister();
		ScrollingTape scrollingTape = calculator.getScrollingTape();
		
		if(!inputRegister.isEmpty()) {
			// operation with number input from keyboard
			
			if(pendingOperation != null) {
				// The pending operation consumes the typed number. Without one, the typed number
				// itself becomes the result.
				pendingOperation.doPending();
			} else {
				accumulator.setValue(inputRegister.getValue());
			}
			scrollingTape.append(inputRegister.getValue(), this);
		} else {
			// operation with number displayed on the screen as a result
			
			reevaluateAsResultOperation();
		}
		
		// display operation result
		inputRegister.setValue(accumulator.getValue());
		scrollingTape.append(inputRegister.getValue(), true);
				
		// These are cleared only after the result has been copied to the input register, so the
		// displayed value survives for the next operation.
		calculator.setPendingBinaryOperation(null);
		accumulator.clear();
	}
	
	/**
	 * Used when nothing was typed. It tries three things in order: re-running the binary operation
	 * from the next-to-last line on the last line's number, then reusing the last line's
	 * intermediary result, then falling back to zero.
	 */
	private void reevaluateAsResultOperation() {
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
				
				// The next-to-last line's intermediary result becomes the first operand and the
				// last line's number the second. The operation is re-run with the percentage flag
				// off, and the last line is rewritten rather than appended.
				if(operation instanceof BinaryOperation) {
					accumulator.setValue(nextToLastLine.getIntermediaryResult());
					inputRegister.setValue(lastLine.getNumber());
					BinaryOperation binaryOperation = (BinaryOperation) operation;
					binaryOperation.setPercentageOperation(false);
					binaryOperation.doPending();
					scrollingTape.changeLastLine(inputRegister.getValue(), this, false);
					reevaluated = true;
				}
			}
			
			if(!reevaluated) {
				CalculatorNumber number = lastLine.getIntermediaryResult();
				
				if(number != null) {
					// After a result line a new line is appended. Otherwise the last line is
					// relabelled with this operation.
					if(lastLine.isResultLine()) {
						scrollingTape.append(number, this);
					} else {
						scrollingTape.changeLastLine(number, this, false);
					}
					accumulator.setValue(number);
					reevaluated = true;
				}
			}
		}
		
		// Reached when the tape is empty or the last line has no intermediary result.
		if(!reevaluated) {
			CalculatorNumber number = calculator.getCalculatorNumberFactory().createZero();
			scrollingTape.append(number, this);
			accumulator.setValue(number);
		}
	}
}
