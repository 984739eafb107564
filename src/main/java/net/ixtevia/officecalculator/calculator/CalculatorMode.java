package net.ixtevia.officecalculator.calculator;

import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Observable;

/**
 * CalculatorMode class This class is an observable and extends Observable it
 * maintains information about the current calculator mode settings:
 * 
 * fixedPointArithmetic: false = floating point arithmetic true = fixed point
 * arithmetic with fixed precision (maximum number of significant digits)
 * Currently is only used to determine whether to use default MathContext
 * (floating point arithmetic) or MathContext with precision and current
 * RoundingMode.
 * 
 */
public class CalculatorMode extends Observable
{

	private int decimalPlaces = 2;
	private int precision = 12;
	private boolean fixedPointArithmetic = true;
	private boolean autoInsertDecimalPoint = false;
	private Rounding rounding = Rounding.FIVE_FOUR;
	private Locale locale;
	private DecimalFormatSymbols decimalFormatSymbols;
	private GroupingAndDecimalSeparator groupingAndDecimalSeparator;
	/**
	 * Fixed to ',' and '.' in the constructor and used by the two explicit separator settings.
	 */
	private char COMMA;
	private char POINT;

	private Calculator calculator;

	public enum Rounding
	{
		DOWN, // RoundingMode.DOWN, rounding towards zero
		FIVE_FOUR, // RoundingMode.HALF_UP (aka 5/4 rounding)
		UP
	// RoundingMode.UP, rounding away from zero
	}

	public enum GroupingAndDecimalSeparator
	{
		LOCALE, // Separators taken from the default Locale
		GROUPING_COMMA_DECIMAL_POINT, // ",."
		GROUPING_POINT_DECIMAL_COMMA, // ".,"
	}

	CalculatorMode(Calculator calculator)
	{
		// The locale symbols are captured once, here, and consulted only by the LOCALE separator
		// setting. The default setting is comma grouping and point decimal, whatever the locale.
		setLocale(Locale.getDefault());
		groupingAndDecimalSeparator = GroupingAndDecimalSeparator.GROUPING_COMMA_DECIMAL_POINT;
		COMMA = ',';
		POINT = '.';
		this.calculator = calculator;
	}

	/**
	 * @return The MathContext to be used for arithmetic calculations. Will be
	 *         null if not using fixed point arithmetic.
	 */
	public MathContext getMathContext()
	{
		// Null in floating point mode, so callers must handle that. With the defaults this is
		// precision 12 with HALF_UP. A null rounding makes the MathContext constructor throw
		// NullPointerException, and a negative precision throws IllegalArgumentException.
		return !fixedPointArithmetic ? null : new MathContext(precision,
				getRoundingMode());
	}

	/**
	 * @return the decimalPlaces
	 */
	public int getDecimalPlaces()
	{
		return decimalPlaces;
	}

	/**
	 * @param decimalPlaces
	 *            the decimalPlaces to set
	 */
	public void setDecimalPlaces(int decimalPlaces)
	{
		// decimalPlaces, precision and fixedPointArithmetic rebuild the registers and number
		// factory. autoInsertDecimalPoint, rounding and the separator setting only notify
		// observers.
		this.decimalPlaces = decimalPlaces;
		updateCalculatorRegistersAndNumberFactory();
	}

	/**
	 * @return the precision
	 */
	public int getPrecision()
	{
		return precision;
	}

	/**
	 * @param precision
	 *            the precision to set
	 */
	public void setPrecision(int precision)
	{
		this.precision = precision;
		updateCalculatorRegistersAndNumberFactory();
	}

	/**
	 * @return the fixedPointArithmetic
	 */
	public boolean isFixedPointArithmetic()
	{
		return fixedPointArithmetic;
	}

	/**
	 * @param fixedPointArithmetic
	 *            the fixedPointArithmetic to set
	 */
	public void setFixedPointArithmetic(boolean fixedPointArithmetic)
	{
		this.fixedPointArithmetic = fixedPointArithmetic;
		updateCalculatorRegistersAndNumberFactory();
	}

	/**
	 * @return the autoInsertDecimalPoint
	 */
	public boolean isAutoInsertDecimalPoint()
	{
		return autoInsertDecimalPoint;
	}

	/**
	 * @param autoInsertDecimalPoint
	 *            the autoInsertDecimalPoint to set
	 */
	public void setAutoInsertDecimalPoint(boolean autoInsertDecimalPoint)
	{
		this.autoInsertDecimalPoint = autoInsertDecimalPoint;
		setChanged();
		notifyObservers();
	}

	/**
	 * @return whether to use automatic decimal point insertion
	 */
	public boolean useAutoInsertDecimalPoint()
	{
		// Auto decimal point applies only in fixed point mode. In floating point mode the stored
		// flag is kept but ignored here.
		return autoInsertDecimalPoint && fixedPointArithmetic;
	}

	/**
	 * @return the rounding
	 */
	public Rounding getRounding()
	{
		return rounding;
	}

	/**
	 * @param rounding
	 *            the rounding to set
	 */
	public void setRounding(Rounding rounding)
	{
		this.rounding = rounding;
		setChanged();
		notifyObservers();
	}

	public RoundingMode getRoundingMode()
	{
		RoundingMode roundingMode;
		// A null rounding yields a null RoundingMode.
		if (rounding == null)
		{
			roundingMode = null;
		} else
		{
			switch (rounding)
			{
			case DOWN:
				roundingMode = RoundingMode.DOWN;
				break;
			case FIVE_FOUR:
				roundingMode = RoundingMode.HALF_UP;
				break;
			case UP:
				roundingMode = RoundingMode.UP;
				break;
			default:
				roundingMode = null;
				break;
			}
		}
		return roundingMode;
	}

	/**
	 * @return the locale
	 */
	public Locale getLocale()
	{
		return locale;
	}

	/**
	 * @param locale
	 *            the locale to set
	 */
	private void setLocale(Locale locale)
	{
		// a null locale is ignored
		if (locale != null)
		{
			this.locale = locale;
			this.decimalFormatSymbols = new DecimalFormatSymbols(locale);
		}
	}

	/**
	 * @return the decimalFormatSymbols
	 */
	public DecimalFormatSymbols getDecimalFormatSymbols()
	{
		return decimalFormatSymbols;
	}

	/**
	 * @return the separator
	 */
	public GroupingAndDecimalSeparator getGroupingAndDecimalSeparator()
	{
		return groupingAndDecimalSeparator;
	}

	/**
	 * @param groupingAndDecimalSeparator
	 *            the separator to set
	 */
	public void setGroupingAndDecimalSeparator(
			GroupingAndDecimalSeparator groupingAndDecimalSeparator)
	{
		this.groupingAndDecimalSeparator = groupingAndDecimalSeparator;
		setChanged();
		notifyObservers();
	}

	public char getGroupingSeparator()
	{
		char groupingSeparator;
		// A null separator setting throws NullPointerException in this switch.
		switch (groupingAndDecimalSeparator)
		{
		case GROUPING_COMMA_DECIMAL_POINT:
			groupingSeparator = COMMA;
			break;
		case GROUPING_POINT_DECIMAL_COMMA:
			groupingSeparator = POINT;
			break;
		case LOCALE:
		default:
			// Uses the symbols of the locale captured at construction; later changes to the
			// default locale are not seen.
			groupingSeparator = decimalFormatSymbols.getGroupingSeparator();
			break;
		}
		return groupingSeparator;
	}

	/**
	 * @return the decimal separator
	 */
	public char getDecimalSeparator()
	{
		char decimalSeparator;
		switch (groupingAndDecimalSeparator)
		{
		case GROUPING_COMMA_DECIMAL_POINT:
			decimalSeparator = POINT;
			break;
		case GROUPING_POINT_DECIMAL_COMMA:
			decimalSeparator = COMMA;
			break;
		case LOCALE:
		default:
			decimalSeparator = decimalFormatSymbols.getDecimalSeparator();
			break;
		}
		return decimalSeparator;
	}

	void setCalculator(Calculator calculator)
	{
		this.calculator = calculator;
	}

	/**
	 * Registers switch mode and the new factory is installed before observers are notified, so
	 * observers see the updated state.
	 */
	private void updateCalculatorRegistersAndNumberFactory()
	{
		calculator.getInputRegister().switchMode();
		calculator.getAccumulator().switchMode();
		calculator.getMemoryRegister().switchMode();
		calculator.setCalculatorNumberFactory(new CalculatorNumberFactory(this));

		setChanged();
		notifyObservers();
	}
}
