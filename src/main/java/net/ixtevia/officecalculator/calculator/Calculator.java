package net.ixtevia.officecalculator.calculator;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Observable;

import net.ixtevia.officecalculator.command.BinaryOperation;
import net.ixtevia.officecalculator.command.CalculatorCommandFactory;

/**
 * Model and Controller for the calculator.
 */
public class Calculator extends Observable
{
	// Pending BinaryOperation, if any, is the operation to be performed
	// between the accumulator and the input register. Observers are notified
	// when it changes.
	private BinaryOperation pendingBinaryOperation = null;

	// commandFactory
	private CalculatorCommandFactory commandFactory = new CalculatorCommandFactory(this);

	// perfLogger Logging for performance measurements
	private PerfLogger perfLogger = new PerfLogger();

	// calculatorMode Implements the calculator mode (fixed/floating point,
	// precision and rounding)
	private CalculatorMode mode;

	// scrollingTape Records the calculator input
	private ScrollingTape scrollingTape;

	// inputRegister Implements input register state machine
	// (key-by-key input)
	private InputRegister inputRegister;

	// accumulator Implements accumulator state machine
	// (operation calculation)
	private Accumulator accumulator;

	// MemoryRegister Implements Memory register state machine
	// (memory clear, save, add, subtract)
	private MemoryRegister memoryRegister;

	// CalculatorNumberFactory Creates CalculatorNumbers
	private CalculatorNumberFactory calculatorNumberFactory;

	/**
	 * The mode must exist before the number factory, which is built from it.
	 */
	public Calculator()
	{
		this.mode = new CalculatorMode(this);
		this.scrollingTape = new ScrollingTape(this);
		this.inputRegister = new InputRegister(this);
		this.accumulator = new Accumulator(this);
		this.memoryRegister = new MemoryRegister(this);
		this.calculatorNumberFactory = new CalculatorNumberFactory(this.mode);
	}

	/**
	 * Execute an operation
	 * 
	 * @param operation
	 */
	public void execute(Operation operation)
	{
		// Each operation is turned into a command by the factory and run immediately.
		this.commandFactory.create(operation).doIt();
	}

	/*
	 * Execute a string of input characters
	 */
	public void execute(String inputString)
	{
		// Consecutive digits are gathered into one run and executed as a single command. Example:
		// "-12.5" runs CHANGE_SIGN, digits [1,2], DECIMAL_POINT, then digits [5].
		Collection<Integer> inputCollection = new LinkedList<Integer>();

		int len = inputString.length();
		for (int i = 0; i < len; i++)
		{
			char c = inputString.charAt(i);
			// Character.isDigit also accepts non-ASCII digits; getNumericValue gives their numeric
			// value.
			if (Character.isDigit(c))
			{
				inputCollection.add(Character.getNumericValue(c));
			} else
			{
				if (inputCollection.size() > 0)
				{
					// Character is not a digit. If there are previous digits
					// in the inputCollection, then execute those digits.
					execute(inputCollection);
					// A new list is started rather than clearing the old one, so the collection
					// already passed to a command is not altered afterwards.
					inputCollection = new LinkedList<Integer>();
				}

				// Now handle the non-digit character
				Operation operation = null;
				// Only '.' and '-' map to operations. Any other non-digit character just ends the
				// current digit run and is otherwise ignored.
				if (c == '.')
				{
					operation = Operation.DECIMAL_POINT;
				} else if (c == '-')
				{
					operation = Operation.CHANGE_SIGN;
				}
				if (operation != null)
				{
					execute(operation);
				}
			}
		}

		// Execute digits remaining at the end of the string
		if (inputCollection.size() > 0)
		{
			execute(inputCollection);
		}
	}

	/*
	 * Execute a collection of digits (as ints, not as individual chars).
	 */
	private void execute(Collection<Integer> inputCollection)
	{
		this.commandFactory.create(inputCollection).doIt();
	}

	/*
	 * Start a performance measurement log entry
	 */
	public void perfLogStart(String perfLogStartString)
	{
		perfLogger.perfLogStart(perfLogStartString);
	}

	/*
	 * Add an interim result to a performance measurement log entry
	 */
	public void perfLogInterim(String perfLogInterimString)
	{
		perfLogger.perfLogInterim(perfLogInterimString);
	}

	/*
	 * Complete a performance measurement log entry
	 */
	public void perfLogEnd()
	{
		perfLogger.perfLogEnd();
	}

	public CalculatorMode getMode()
	{
		return mode;
	}

	public ScrollingTape getScrollingTape()
	{
		return scrollingTape;
	}

	public InputRegister getInputRegister()
	{
		return inputRegister;
	}

	public Accumulator getAccumulator()
	{
		return accumulator;
	}

	public MemoryRegister getMemoryRegister()
	{
		return memoryRegister;
	}

	public BinaryOperation getPendingBinaryOperation()
	{
		return pendingBinaryOperation;
	}

	public void setPendingBinaryOperation(
			BinaryOperation pendingBinaryOperation)
	{
		this.pendingBinaryOperation = pendingBinaryOperation;
		// Without setChanged(), Observable sends nothing. Observers are notified even when the
		// same operation is set again.
		setChanged();
		notifyObservers();
	}

	public CalculatorNumberFactory getCalculatorNumberFactory()
	{
		return calculatorNumberFactory;
	}

	/**
	 * Package-private because CalculatorMode installs a new factory after each setting change that
	 * affects numbers.
	 */
	void setCalculatorNumberFactory(
			CalculatorNumberFactory calculatorNumberFactory)
	{
		this.calculatorNumberFactory = calculatorNumberFactory;
	}

	public CalculatorCommandFactory getCommandFactory()
	{
		return commandFactory;
	}

	// The commands that can be invoked when the user presses calculator keys.
	public static enum Operation
	{
		NUMERIC_INPUT, // Numeric key pressed
		DECIMAL_POINT, // .
		PLUS, // Add two numbers
		SUBTRACT, // Subtract two numbers
		MULTIPLY, // Multiply two numbers
		DIVIDE, // Divide two numbers
		CLEAR_ENTRY, // Clear the input register
		BACKSPACE, // Erase last digit entered in the input register
		CHANGE_SIGN, // Change sign of input register
		RESULT, // "=", Evaluate the pending operation
		PERCENTAGE, // Convert to percentage
		MEMORY_STORE, // Store a value in the memory register
		MEMORY_PLUS, // Replace the memory value with the sum of
		// memory and current value
		MEMORY_SUBTRACT, // Replace the memory value with the difference of
		// memory and current value
		MEMORY_CLEAR, // Clear the memory value.
		MEMORY_RECALL, // Recall the memory value.
		CLEAR_ALL
	}
}
