/*
 * Resets the whole calculator: pending operation, accumulator, input register, memory and tape.
 * checkDoIt reports whether any of these stores holds something, so the command can be skipped
 * when everything is already empty.
 */
package net.ixtevia.officecalculator.command;

import net.ixtevia.officecalculator.calculator.Accumulator;
import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.calculator.InputRegister;
import net.ixtevia.officecalculator.calculator.MemoryRegister;
import net.ixtevia.officecalculator.calculator.ScrollingTape;

public class ClearAllCommand extends CalculatorCommand {
    public ClearAllCommand(Calculator calculator, Operation operation) {
        super(calculator, operation);
    }

    @Override
    public void doIt() {
        Accumulator accumulator = calculator.getAccumulator();
        InputRegister inputRegister = calculator.getInputRegister();
        MemoryRegister memoryRegister = calculator.getMemoryRegister();
        ScrollingTape scrollingTape = calculator.getScrollingTape();
        // The pending operation is dropped first, so no later key can apply an operation whose
        // operands were just cleared.
        calculator.setPendingBinaryOperation(null);
        accumulator.clear();
        inputRegister.clear();
        memoryRegister.clear();
        scrollingTape.clear();
    }

    /**
     * True when at least one of the four stores is non-empty; the pending operation itself is not
     * checked.
     */
    @Override
    public boolean checkDoIt() {
        return !calculator.getAccumulator().isEmpty()
                || !calculator.getInputRegister().isEmpty()
                || !calculator.getMemoryRegister().isEmpty()
                || calculator.getScrollingTape().size() > 0;
    }
}
