/*
 * Wraps a double as a calculator number: factory methods build instances from text, from a double
 * or from another number, and infinity and NaN stand for overflow and illegal results. Each
 * arithmetic method returns a new instance and leaves the value of this one unchanged. It casts
 * the other operand to FloatingPointNumber, so both operands must be of this type. toString
 * formats the value with the mode's precision and then passes the text through postFormatNumber to
 * trim zeroes, set the trailing dot and add separators.
 */
package net.ixtevia.officecalculator.calculator;

import java.util.Locale;

public class FloatingPointNumber extends CalculatorNumber {

	private double value=0.0;
	
	public static FloatingPointNumber createNumber(String string, CalculatorMode mode){
		return new FloatingPointNumber(string, mode);
	}
	
	public static FloatingPointNumber createNumber(double v, CalculatorMode mode){
		return new FloatingPointNumber(v, mode);
	}
	
	public static FloatingPointNumber createNumber(CalculatorNumber v, CalculatorMode mode){
		return createNumber(v.getDoubleValue(), mode);
	}
	
	/**
	 * Overflow and illegal instances carry a null mode.
	 */
	public static FloatingPointNumber createNegativeOverflow(){
		return new FloatingPointNumber(Double.NEGATIVE_INFINITY, null);
	}
	
	public static FloatingPointNumber createPositiveOverflow(){
		return new FloatingPointNumber(Double.POSITIVE_INFINITY, null);
	}
	
	public static FloatingPointNumber createIllegalNumber(){
		return new FloatingPointNumber(Double.NaN, null);
	}
	
	private FloatingPointNumber(double value, CalculatorMode mode){
		this.value = value;
		this.mode = mode;
	}
	
	private FloatingPointNumber(String string, CalculatorMode mode){
		// Double.parseDouble throws NumberFormatException for text that is not a number.
		this(Double.parseDouble(string), mode);
	}

	@Override
	public String toString(CalculatorMode mode){
		String result;
		if (isError()){
			result = getSpecialValue().toString();
		}else{
			// For example, precision 10 gives "%.10G", so 1234.5 prints as "1234.500000", and the
			// post-formatting makes that "1234.5".
			String formatString = "%." + mode.getPrecision() + "G";
			String formatedNumber = String.format(Locale.ENGLISH, formatString, value);
			result = postFormatNumber(formatedNumber, mode);
		}
		return result;
	}
	
	/**
	 * Splits the text at "E" into mantissa and exponent and trims the mantissa. For example, "5"
	 * becomes "5.", "100.000" becomes "100.", and "1.00000E+10" becomes "1E+10" because the dot
	 * left before an exponent is dropped.
	 */
	public static String postFormatNumber(String formatedNumber, CalculatorMode mode){
		formatedNumber = formatedNumber.trim();
		String exponentString = "";
		// ePos > 0 means an "E" at index 0 is not treated as an exponent.
		int ePos = formatedNumber.indexOf("E");
		String baseString;
		if (ePos > 0){
			baseString = formatedNumber.substring(0, ePos);
			exponentString = formatedNumber.substring(ePos, formatedNumber.length());
		}else{
			baseString = formatedNumber;
		}

		/* Remove trailing zeroes after the decimal dot. Since String.format() is called with
		 * Locale.ENGLISH, the decimal separator is always a dot (.). */
		baseString = baseString.replaceAll("([0-9]*\\.[0-9]*?)0*$", "$1");
		if (exponentString.length() == 0){
			// append a dot to an integer
			if (baseString.matches("-?[0-9]+")){
				baseString += ".";
			}
		}else{
			// an exponent is present: drop a trailing dot of the base string
			baseString = baseString.replaceAll("\\.$", "");
		}

		baseString = insertGroupingSeparatorAndLocalizeDecimalSeparator(baseString, mode);
		
		String result = baseString + exponentString;
		// A negative zero such as "-0.00000" ends as "-0." and is shown without its sign.
		if (result.equals("-0")){
			result = "0";
		}
		if (result.equals("-0.")){
			result = "0.";
		}
		return result;
	}

	@Override
	public CalculatorNumber add(CalculatorNumber n, CalculatorMode calculatorMode) {
		// Adding NaN or opposite infinities yields NaN, which getSpecialValue reports as
		// ILLEGAL_NUMBER.
		return new FloatingPointNumber(
				this.value + ((FloatingPointNumber)n).value, calculatorMode);
	}

	@Override
	public CalculatorNumber addPercentage(CalculatorNumber n, CalculatorMode calculatorMode) {
		// Adds a percentage of this value, for example 200 plus 10 percent gives 200 + 200 * 10 /
		// 100 = 220.
		return new FloatingPointNumber(
				this.value + this.value * ((FloatingPointNumber)n).value / 100.0, calculatorMode);
	}

	@Override
	public CalculatorNumber subtract(CalculatorNumber n, CalculatorMode calculatorMode) {
		return new FloatingPointNumber(
				this.value - ((FloatingPointNumber)n).value, calculatorMode);
	}

	@Override
	public CalculatorNumber subtractPercentage(CalculatorNumber n, CalculatorMode calculatorMode) {
		// For example, 200 minus 10 percent gives 200 - 20 = 180.
		return new FloatingPointNumber(
				this.value - this.value * ((FloatingPointNumber)n).value / 100.0, calculatorMode);
	}

	@Override
	public CalculatorNumber multiply(CalculatorNumber multiplicand, CalculatorMode calculatorMode) {
		return new FloatingPointNumber(
				this.value * ((FloatingPointNumber)multiplicand).value, calculatorMode);
	}

	@Override
	public CalculatorNumber multiplyPercentage(CalculatorNumber multiplicand, CalculatorMode calculatorMode) {
		// For example, 200 times 10 percent gives 200 * 10 / 100 = 20.
		return new FloatingPointNumber(
				this.value * ((FloatingPointNumber)multiplicand).value / 100.0, calculatorMode);
	}

	@Override
	public CalculatorNumber divide(CalculatorNumber divisor, CalculatorMode calculatorMode) {
		// Dividing by zero gives an infinity, or NaN for 0 / 0, which show as overflow or illegal
		// number.
		return new FloatingPointNumber(
				this.value / ((FloatingPointNumber)divisor).value, calculatorMode);
	}

	@Override
	public CalculatorNumber dividePercentage(CalculatorNumber divisor, CalculatorMode calculatorMode) {
		// Gives what percentage this value is of the divisor, for example 50 and 200 give 50 / 200
		// * 100 = 25.
		return new FloatingPointNumber(
				this.value / ((FloatingPointNumber)divisor).value * 100.0, calculatorMode);
	}

	@Override
	public CalculatorNumber negate() {
		return new FloatingPointNumber(
				-this.value, mode);
	}

	@Override
	public CalculatorNumber percentage() {
		return new FloatingPointNumber(
				 this.value / 100.0, mode);
	}

	@Override
	public int signum() {
		// NaN fails both comparisons and so gives 0.
		return value < 0.0 ? -1 : value > 0.0 ? 1 : 0; 
	}

	@Override
	public double getDoubleValue() {
		return value;
	}

	@Override
	public SpecialValue getSpecialValue() {
		// Negative zero compares equal to neither infinity and counts as a valid number.
		return value == Double.NEGATIVE_INFINITY ? SpecialValue.NEGATIVE_OVERFLOW : 
			value == Double.POSITIVE_INFINITY ? SpecialValue.POSITIVE_OVERFLOW : 
				Double.isNaN(value) ? SpecialValue.ILLEGAL_NUMBER : SpecialValue.VALID_NUMBER; 
	}


}
