/*
 * Turns a keypress into the command object that carries it out, binding every command to the
 * Calculator given at construction. Operation keys map onto command classes through a switch.
 * Digit input has to go through the String or Collection overloads because it carries data: the
 * String form checks each character, converts it to a digit value and passes the list to the
 * Collection form, which builds a NumericInput.
 */
package net.ixtevia.officecalculator.command;

import java.util.Collection;
import java.util.LinkedList;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;

public class CalculatorCommandFactory {
    private Calculator calculator;

    public CalculatorCommandFactory(Calculator calculator) {
        this.calculator = calculator;
    }

    /**
     * Returns a new command for a key that needs no data; NUMERIC_INPUT throws because its digits
     * must come through another overload.
     */
    public CalculatorCommand create(Operation calculatorOperation) {
        CalculatorCommand command;

        switch(calculatorOperation) {
            // Digits can't be built from the key alone; use create(String) or create(Collection)
            // instead.
            case NUMERIC_INPUT:
                throw new IllegalArgumentException("Numeric input needs input.");
            case DECIMAL_POINT:
                command = new DecimalPointInput(calculator, calculatorOperation);
                break;
            case PLUS:
                command = new PlusOperation(calculator, calculatorOperation);
                break;
            case SUBTRACT:
                command = new SubtractOperation(calculator, calculatorOperation);
                break;
            case MULTIPLY:
                command = new MultiplyOperation(calculator, calculatorOperation);
                break;
            case DIVIDE:
                command = new DivideOperation(calculator, calculatorOperation);
                break;
            case CLEAR_ENTRY:
                command = new ClearEntryCommand(calculator, calculatorOperation);
                break;
            case BACKSPACE:
                command = new BackspaceCommand(calculator, calculatorOperation);
                break;
            case CHANGE_SIGN:
                command = new ChangeSignOperation(calculator, calculatorOperation);
                break;
            case RESULT:
                command = new ResultOperation(calculator, calculatorOperation);
                break;
            case PERCENTAGE:
                command = new PercentageOperation(calculator, calculatorOperation);
                break;
            case MEMORY_STORE:
                command = new MemoryStoreCommand(calculator, calculatorOperation);
                break;
            case MEMORY_PLUS:
                command = new MemoryPlusCommand(calculator, calculatorOperation);
                break;
            case MEMORY_SUBTRACT:
                command = new MemorySubtractCommand(calculator, calculatorOperation);
                break;
            case MEMORY_CLEAR:
                command = new MemoryClearCommand(calculator, calculatorOperation);
                break;
            case MEMORY_RECALL:
                command = new MemoryRecallCommand(calculator, calculatorOperation);
                break;
            case CLEAR_ALL:
                command = new ClearAllCommand(calculator, calculatorOperation);
                break;
            // Any Operation constant not handled above returns null rather than throwing, so
            // callers must handle null.
            default:
                command = null;
                break;
        }
        return command;
    }

    /**
     * Converts a digit string, e.g. "105", into the values 1, 0, 5 and wraps them in a
     * NumericInput. An empty string gives a command with no digits. A sign, decimal point or space
     * throws IllegalArgumentException. Character.isDigit also accepts non-ASCII decimal digits,
     * and getNumericValue still maps these to 0 to 9.
     */
    public CalculatorCommand create(String inputString) {
        Collection<Integer> inputCollection = new LinkedList<Integer>();
        int len = inputString.length();
        for(int i = 0; i < len; ++i) {
            char c = inputString.charAt(i);
            if(!Character.isDigit(c)) {
                throw new IllegalArgumentException("String may only contain numbers");
            }
            inputCollection.add(Character.getNumericValue(c));
        }
        return create(inputCollection);
    }

    /**
     * The collection reference is stored as given and not checked here; NumericInput.doIt rejects
     * values outside 0 to 9 when it runs.
     */
    public CalculatorCommand create(Collection<Integer> input) {
        return new NumericInput(calculator, Operation.NUMERIC_INPUT, input);
    }
}
