package net.ixtevia.officecalculator.calculator;

/**
 * CalculatorNumber abstract class. This abstract class and its subclasses
 * provide a generic mechanism for the calculator to be able to swap between
 * different number implementations that extend CalculatorNumber.
 * 
 */
public abstract class CalculatorNumber
{

	// The possible special values of a CalculatorNumber other
	// than a valid number
	public enum SpecialValue
	{
		// The number contained is valid
		VALID_NUMBER(""),

		// The number contained overflowed in the negative direction
		NEGATIVE_OVERFLOW("-OVERFLOW"),

		// The number contained overflowed in the positive direction
		POSITIVE_OVERFLOW("+OVERFLOW"),

		// Illegal number
		ILLEGAL_NUMBER("ERROR");

		private String string;

		SpecialValue(String string)
		{
			this.string = string;
		}

		public String toString()
		{
			return string;
		}
	}

	// Returns true if str represents the value zero (e.g. "0", "-0", etc.)
	public static boolean isZeroString(String str)
	{
		// Matches only an optional '-', one or more zeros, then an optional '.' followed by zeros.
		// "0.", "-00.000" match; ".0", "+0", "0E3" do not.
		return str.matches("-?0+(\\.0*)?");
	}

	public CalculatorMode getMode()
	{
		return mode;
	}

	protected CalculatorMode mode;

	public String toString()
	{
		return toString(this.mode);
	}

	public abstract String toString(CalculatorMode mode);

	public String toStringWithoutSign(CalculatorMode mode)
	{
		String str = toString(mode);

		// A leading '-' is stripped only when the value is negative, so a zero value printed as
		// "-0" keeps its sign.
		if (this.signum() < 0)
		{
			int len = str.length();
			if (len > 0 && str.charAt(0) == '-')
			{
				str = str.substring(1);
			}
		}
		return str;
	}

	public String toStringWithoutZeroDecimalPlaces()
	{
		// Removes a point followed only by zeros at the end: "12.00" and "12." become "12", but
		// "12.50" is unchanged.
		return toString().replaceAll("\\.0*$", "");
	}

	public String toStringWithoutZeroDecimalPlacesAndWithoutSign()
	{
		// Zero decimals are removed first, then the sign.
		String str = toString().replaceAll("\\.0*$", "");

		if (this.signum() < 0)
		{
			if (str.length() > 0 && str.charAt(0) == '-')
			{
				str = str.substring(1);
			}
		}
		return str;
	}

	/**
	 * Takes an unformatted numeric string (e.g.: "-123456.78") and returns a
	 * formatted string "-123,456.78" containing grouping and decimal separators
	 * according to the GroupingAndDecimalSeparator setting in calculatorMode.
	 * Localization is for the decimal separator.
	 * 
	 * @param numberAsString
	 * @param mode
	 * @return formatted number String
	 */
	public static String insertGroupingSeparatorAndLocalizeDecimalSeparator(
			String numberAsString, CalculatorMode mode)
	{
		// Example with comma grouping: "-1234567.8" gives before = 7 and a leading group of 7 % 3
		// = 1 digit, producing "-1,234,567.8".
		char groupingSeparator = mode.getGroupingSeparator();
		char decimalSeparator = mode.getDecimalSeparator();

		// search for sign and handle separately
		boolean hasSign = false;
		if (numberAsString.length() > 0 && numberAsString.charAt(0) == '-')
		{
			hasSign = true;
		}
		if (hasSign)
		{
			numberAsString = numberAsString.substring(1);
		}

		// Get digits before decimal point
		int before = getNumberOfDigitsBeforeDecimalPoint(numberAsString);
		String numberBeforeDecimalPoint = numberAsString.substring(0, before);

		// Localize decimal separator
		if (decimalSeparator != '.')
		{
			// One character replaced by one, so the index before still marks the start of the
			// trailing part, which now carries the localized separator.
			numberAsString = numberAsString.replace('.', decimalSeparator);
		}

		// Trailing string will be inserted at the end
		String trailingString = "";
		// Empty when the string has neither '.' nor 'E'.
		if (before < numberAsString.length())
		{
			trailingString = numberAsString.substring(before);
		}

		// the leading group holds before % 3 digits, each following group
		// holds three digits
		StringBuilder numberBuilder = new StringBuilder();
		if (hasSign)
		{
			numberBuilder.append('-');
		}
		// When before is a multiple of 3, there is no short leading group: "123456" becomes
		// "123,456".
		int i = before % 3;
		if (i > 0)
		{
			numberBuilder.append(numberBeforeDecimalPoint.substring(0, i));
			if (i < before)
			{
				numberBuilder.append(groupingSeparator);
			}
		}
		for (; i < before; i = i + 3)
		{
			numberBuilder.append(numberBeforeDecimalPoint.substring(i, i + 3));
			if (i < before - 3)
			{
				numberBuilder.append(groupingSeparator);
			}
		}
		if (trailingString.length() > 0)
		{
			numberBuilder.append(trailingString);
		}
		return numberBuilder.toString();
	}

	/**
	 * Returns the index of '.', else of 'E', else the full length. Expects an unsigned string.
	 */
	public static int getNumberOfDigitsBeforeDecimalPoint(String str)
	{
		int i = str.indexOf('.');
		if (i < 0)
		{
			// For exponent form such as "1E+5" this gives 1; the exponent part goes into the
			// trailing string ungrouped.
			i = str.indexOf('E');
			if (i < 0)
			{
				i = str.length();
			}
		}
		return i;
	}

	public abstract SpecialValue getSpecialValue();

	/**
	 * An error means that the number could not successfully be calculated.
	 * 
	 * @return true if an error occurred during the current number's
	 *         calculation.
	 */
	public boolean isError()
	{
		// Overflow in either direction also counts as an error, not only ILLEGAL_NUMBER.
		return getSpecialValue() != SpecialValue.VALID_NUMBER;
	}

	// Common methods that can be offered by base class
	public abstract int signum();

	public abstract CalculatorNumber add(CalculatorNumber addend,
			CalculatorMode mode);

	public abstract CalculatorNumber subtract(CalculatorNumber subtrahend,
			CalculatorMode mode);

	public abstract CalculatorNumber multiply(CalculatorNumber multiplicand,
			CalculatorMode mode);

	public abstract CalculatorNumber divide(CalculatorNumber divisor,
			CalculatorMode mode);

	public abstract CalculatorNumber percentage();

	public abstract CalculatorNumber addPercentage(CalculatorNumber addend,
			CalculatorMode mode);

	public abstract CalculatorNumber subtractPercentage(
			CalculatorNumber subtrahend, CalculatorMode mode);

	public abstract CalculatorNumber multiplyPercentage(
			CalculatorNumber multiplicand, CalculatorMode mode);

	public abstract CalculatorNumber dividePercentage(CalculatorNumber divisor,
			CalculatorMode mode);

	public abstract CalculatorNumber negate();

	public abstract double getDoubleValue();
}
