/*
 * Checks the calculator core without Android. press maps key tokens to Operation values, passes
 * any other token to Calculator.execute as input text, and returns what the main display would
 * show: the input register if it holds a value, else the accumulator. Tests run on one Calculator
 * in its default mode of two fixed decimal places and precision 12; pressAgain starts a fresh one,
 * and several tests set mode fields directly before pressing.
 */
package net.ixtevia.officecalculator.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Observable;
import java.util.Observer;

import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.calculator.CalculatorMode.GroupingAndDecimalSeparator;
import net.ixtevia.officecalculator.calculator.CalculatorMode.Rounding;
import net.ixtevia.officecalculator.command.ClearAllCommand;
import net.ixtevia.officecalculator.command.MultiplyOperation;
import net.ixtevia.officecalculator.command.PlusOperation;

import org.junit.Test;

/**
 * The core rules that the keypad, the display and the tape rest on.
 */
public class CalculatorRulesTest
{

	private Calculator calculator = new Calculator();

	/**
	 * Runs keys separated by spaces: digit runs and '.' as input, the others as operations.
	 */
	private String press(String keys)
	{
		for (String key : keys.split(" "))
		{
			Operation operation = key.equals("+") ? Operation.PLUS
					: key.equals("-") ? Operation.SUBTRACT
					: key.equals("*") ? Operation.MULTIPLY
					: key.equals("/") ? Operation.DIVIDE
					: key.equals("=") ? Operation.RESULT
					: key.equals("%") ? Operation.PERCENTAGE
					: key.equals("+/-") ? Operation.CHANGE_SIGN
					: key.equals("BS") ? Operation.BACKSPACE
					: key.equals("CE") ? Operation.CLEAR_ENTRY
					: key.equals("MS") ? Operation.MEMORY_STORE
					: key.equals("M+") ? Operation.MEMORY_PLUS
					: key.equals("M-") ? Operation.MEMORY_SUBTRACT
					: key.equals("MR") ? Operation.MEMORY_RECALL : null;
			if (operation != null)
			{
				calculator.execute(operation);
			} else
			{
				// Any unmapped token, such as "1234" or "12.3", goes in as one input call, even
				// when it has several digits.
				calculator.execute(key);
			}
		}
		Register shown = calculator.getInputRegister().isEmpty() ? calculator
				.getAccumulator() : calculator.getInputRegister();
		return shown.getValueAsString();
	}

	private String pressAgain(String keys)
	{
		calculator = new Calculator();
		return press(keys);
	}

	@Test
	public void digitLimitsAndAutoDecimalPointInFixedPoint()
	{
		// precision 12 with 2 decimal places: 10 digits before the point, 2 after
		assertEquals("1,234,567,890.00", press("1234567890123"));
		assertEquals("1.23", pressAgain("1.234"));
		calculator = new Calculator();
		calculator.getMode().setAutoInsertDecimalPoint(true);
		// With the auto decimal point, 1234 reads as 12.34, while a typed point, as in 12.5, is
		// kept where typed.
		assertEquals("12.34", press("1234"));
		assertEquals("0.05", press("CE 5"));
		assertEquals("12.50", press("CE 12.5"));
		// Thirteen digits with two implied decimals keep only the first twelve: 1,234,567,890.12.
		assertEquals("1,234,567,890.12", press("CE 1234567890123"));
	}

	@Test
	public void inputEditing()
	{
		assertEquals("12.00", press("12.3 BS BS"));
		assertEquals("-12.00", press("+/-"));
		assertEquals("0.00", press("CE"));
		// Change sign after = negates the result, and the tape line at index 3 records -5.00.
		assertEquals("-5.00", pressAgain("2 + 3 = +/-"));
		assertEquals("-5.00", calculator.getScrollingTape().getLines().get(3).getNumber()
				.toString());
	}

	@Test
	public void roundingModes()
	{
		assertEquals("0.67", press("2 / 3 ="));
		calculator = new Calculator();
		calculator.getMode().setRounding(Rounding.DOWN);
		// DOWN truncates toward zero: 0.666… gives 0.66 and -0.666… gives -0.66.
		assertEquals("0.66", press("2 / 3 ="));
		assertEquals("-0.66", press("2 +/- / 3 ="));
		calculator = new Calculator();
		calculator.getMode().setRounding(Rounding.UP);
		assertEquals("0.34", press("1 / 3 ="));
	}

	@Test
	public void floatingPointFormatting()
	{
		calculator.getMode().setFixedPointArithmetic(false);
		// In floating point an integer entry shows with a trailing point, and typed trailing
		// zeroes are kept.
		assertEquals("12.", press("12"));
		assertEquals("1.200", press("CE 1.200"));
		// typed trailing zeroes are not put after an exponent
		assertEquals("1E-05", press("CE .000010"));
		assertEquals("0.333333333333", press("CE 1 / 3 ="));
		// 1234.5 × 1000000000 = 1.2345 × 10^12, shown in exponent form.
		assertEquals("1.2345E+12", press("CE 1234.5 * 1000000000 ="));
		assertEquals("ERROR", press("0 / 0 ="));
	}

	@Test
	public void separators()
	{
		calculator.getMode().setGroupingAndDecimalSeparator(
				GroupingAndDecimalSeparator.GROUPING_POINT_DECIMAL_COMMA);
		// Decimal comma mode swaps the roles: the point groups thousands and the comma marks
		// decimals.
		assertEquals("1.234.567,80", press("1234567.8"));
		calculator.getMode().setFixedPointArithmetic(false);
		assertEquals("1.234,5", press("CE 1234.5"));
	}

	@Test
	public void overflowPastThePrecision()
	{
		// 9,999,999,999 × 10 has 11 integer digits, one more than the 10 that precision 12 with
		// two decimals allows.
		assertEquals("+OVERFLOW", press("9999999999 * 10 ="));
		assertEquals("-OVERFLOW", pressAgain("9999999999 +/- * 10 ="));
		pressAgain("123.45 +");
		calculator.getMode().setPrecision(4);
		// Lowering the precision rechecks the held accumulator: precision 4 with two decimals
		// leaves two integer digits, and 123 has three.
		assertEquals("+OVERFLOW", calculator.getAccumulator().getValueAsString());
	}

	@Test
	public void arithmeticOnSpecialValues()
	{
		CalculatorMode mode = calculator.getMode();
		CalculatorNumberFactory numbers = calculator.getCalculatorNumberFactory();
		CalculatorNumber plus = numbers.createPositiveOverflow();
		CalculatorNumber minus = numbers.createNegativeOverflow();
		CalculatorNumber one = numbers.createOne();
		assertEquals("+OVERFLOW", plus.add(one, mode).toString(mode));
		// Opposite overflows cancel into ERROR, as does overflow times zero, while dividing by an
		// overflow gives zero.
		assertEquals("ERROR", plus.add(minus, mode).toString(mode));
		assertEquals("-OVERFLOW", minus.subtract(plus, mode).toString(mode));
		assertEquals("ERROR", plus.multiply(numbers.createZero(), mode).toString(mode));
		assertEquals("+OVERFLOW", minus.multiply(one.negate(), mode).toString(mode));
		assertEquals("0.00", one.divide(minus, mode).toString(mode));
		assertEquals("-OVERFLOW", plus.negate().toString(mode));
		// an error result is not stored in memory
		press("1 / 0 = MS");
		assertTrue(calculator.getMemoryRegister().isEmpty());
	}

	@Test
	public void percentageVariants()
	{
		assertEquals("0.05", press("5 %"));
		// After - or *, % takes 5 percent of 200, giving 200 - 10 = 190 or 10; after /, it shows
		// 50 as 25 percent of 200.
		assertEquals("190.00", pressAgain("200 - 5 %"));
		assertEquals("10.00", pressAgain("200 * 5 %"));
		assertEquals("25.00", pressAgain("50 / 200 %"));
	}

	@Test
	public void repeatedResultAndReplacedOperators()
	{
		// A second operator replaces the first, so 2 × 3 = 6, and the tape line's operation
		// becomes multiply.
		assertEquals("6.00", press("2 + * 3 ="));
		assertTrue(calculator.getScrollingTape().getLines().get(0).getOperation()
				instanceof MultiplyOperation);
		// A repeated =, and = right after an operator, both leave the result at 5.00.
		assertEquals("5.00", pressAgain("2 + 3 = ="));
		assertEquals("5.00", pressAgain("2 + 3 + ="));
		// a placeholder line takes the operator too
		ScrollingTape tape = calculator.getScrollingTape();
		tape.append();
		tape.changeLastLine(new PlusOperation(calculator, Operation.PLUS));
		assertTrue(tape.getLines().get(tape.size() - 1).getOperation() instanceof PlusOperation);
	}

	@Test
	public void firstMemoryPlusOrMinusTellsTheObservers()
	{
		final int[] notifications = new int[1];
		calculator.getMemoryRegister().addObserver(new Observer()
		{
			public void update(Observable o, Object arg)
			{
				notifications[0]++;
			}
		});
		press("5 M+");
		// 5 M+ on empty memory notifies once. After the clear, 3 M- gives -3.00 and the count
		// reaches 3, so the clear and M- together notify twice.
		assertEquals(1, notifications[0]);
		calculator.getMemoryRegister().clear();
		press("3 M-");
		assertEquals(3, notifications[0]);
		assertEquals("-3.00", calculator.getMemoryRegister().getValueAsString());
	}

	@Test
	public void clearAllRefusesWhenEverythingIsEmpty()
	{
		ClearAllCommand clearAll = new ClearAllCommand(calculator, Operation.CLEAR_ALL);
		// Clear all is refused while all is empty, allowed once memory holds 5, and refused again
		// after it runs.
		assertFalse(clearAll.checkDoIt());
		press("5 MS CE");
		assertTrue(clearAll.checkDoIt());
		clearAll.doIt();
		assertTrue(calculator.getMemoryRegister().isEmpty());
		assertFalse(clearAll.checkDoIt());
	}
}
