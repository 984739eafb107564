/*
 * Carries one or more digits and enters them into the input register in the collection's iteration
 * order when run. Range checking happens in doIt, not in the constructors, so a bad digit is only
 * detected at execution time.
 */
package net.ixtevia.officecalculator.command;

import java.util.Collection;
import java.util.LinkedList;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.calculator.InputRegister;

public class NumericInput extends CalculatorCommand {
    Collection<Integer> input;

    public NumericInput(Calculator calculator, Operation operation, Collection<Integer> input) {
        super(calculator, operation);
        this.input = input;
    }

    /**
     * Convenience constructor for a single digit, which is wrapped in a one-element list.
     */
    public NumericInput(Calculator calculator, Operation operation, int input) {
        this(calculator, operation, createCollection(input));
    }

    private static Collection<Integer> createCollection(int input) {
        Collection<Integer> inputCollection = new LinkedList<Integer>();
        inputCollection.add(input);
        return inputCollection;
    }

    @Override
    public void doIt() {
        InputRegister inputRegister = calculator.getInputRegister();
        for(int n : input) {
            // A value outside 0 to 9 throws, but the digits before it have already been entered;
            // e.g. the values 4, 12 enter 4 and then fail.
            if(n < 0 || n > 9) {
                throw new IllegalArgumentException("Input integer out of range");
            }
            inputRegister.enter(n);
        }
    }

    Collection<Integer> getInput() {
        return input;
    }
}
