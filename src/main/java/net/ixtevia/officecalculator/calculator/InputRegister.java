/*
 * Builds the number being typed as text in stringValue and counts the digits before and after the
 * decimal point. The counts cap input at the mode's precision and decimal places. After each
 * digit, point, sign or backspace, the text is parsed through CalculatorNumberFactory and stored
 * with the superclass setValue, which notifies observers. Empty text means no typing is in
 * progress, though value may still hold a number set from outside. getValueAsString shows the
 * parsed number but restores a typed minus on zero, and in floating point mode also the zeroes
 * typed after the point.
 */
package net.ixtevia.officecalculator.calculator;

public class InputRegister extends Register {

	/**
	 * Empty while nothing is typed, and "0" after everything typed has been removed with
	 * backspace.
	 */
	private String stringValue = "";
	private boolean decimalPointEntered;
	/**
	 * Only digits are counted; the sign and the dot are not.
	 */
	private int numberOfDigitsBeforeDecimalPoint;
	private int numberOfDigitsAfterDecimalPoint;

	public InputRegister(Calculator calculator){
		super(calculator);
		clear();
	}
	
	/**
	 * A '-' toggles the sign, so "--5" ends as "5". Character.isDigit also accepts digits of other
	 * scripts, and getNumericValue maps them to their value. Characters before an illegal one stay
	 * entered.
	 */
	public void enter(String input){
		for (int i=0; i<input.length(); i++){
			char c = input.charAt(i);
			if (Character.isDigit(c)){
				enter(Character.getNumericValue(c));
			}else if (c == '.'){
				enterDecimalPoint();
			}else if (c == '-'){
				changeSign();
			}else{
				throw new IllegalArgumentException(
						"Illegal character: " + c + 
						" in input string: " + input);
			}
		}
	}

	public void enter(int digit){
		// A lone zero is replaced, so typing 0 then 5 shows "5", not "05", and it no longer counts
		// as a digit.
		if (stringValue.equals("0")){
			stringValue = "";
			numberOfDigitsBeforeDecimalPoint = 0;
		}
		// "-0" becomes "-", so the typed sign survives the replacement.
		if (stringValue.equals("-0")){
			stringValue = "-";
			numberOfDigitsBeforeDecimalPoint = 0;
		}
		if (calculator.getMode().isFixedPointArithmetic()){
			enterInFixedPointMode(digit);
		}else{
			enterInFloatingPointMode(digit);
		}
		// Calls super.setValue because this class's setValue clears the typed text. A digit
		// refused by the limits still triggers a reparse of the unchanged text.
		super.setValue(parseStringValue(calculator.getMode()));
	}

	/**
	 * Only acts while typing. Removing a dot clears decimalPointEntered, and removing a digit
	 * lowers the matching counter. Removing the last character leaves "0", so hasInput stays true
	 * and the display shows zero.
	 */
	public void enterBackspace(){
		if (hasInput()){
			int length = stringValue.length();
			if (length > 0){
				if (decimalPointEntered){
					if (stringValue.charAt(length-1) == '.'){
						decimalPointEntered = false;
					}else{
						if (numberOfDigitsAfterDecimalPoint > 0)
							numberOfDigitsAfterDecimalPoint--;
					}
				}else{
					if (numberOfDigitsBeforeDecimalPoint > 0)
						numberOfDigitsBeforeDecimalPoint--;
				}
				stringValue = stringValue.substring(0, length-1);
			}
			if (stringValue.length() == 0){
				stringValue = "0";
			}
			super.setValue(parseStringValue(calculator.getMode()));
		}
	}

	private void enterInFloatingPointMode(int digit) {
		CalculatorMode mode = calculator.getMode();
		// The total digit count is capped by precision. With precision 10, ten digits before the
		// point leave no room after it.
		if (decimalPointEntered){
			if (numberOfDigitsBeforeDecimalPoint + numberOfDigitsAfterDecimalPoint 
					>= mode.getPrecision()){
				return;
			}
			numberOfDigitsAfterDecimalPoint++;
		}else{
			if (numberOfDigitsBeforeDecimalPoint >= mode.getPrecision()){
				return;
			}
			numberOfDigitsBeforeDecimalPoint++;									
		}
		stringValue = stringValue + Integer.toString(digit);
	}

	private void enterInFixedPointMode(int digit) {
		CalculatorMode mode = calculator.getMode();
		// After the point the cap is the number of decimal places. Before the point the cap is the
		// full precision with auto-insert, since the last typed digits later become the fraction,
		// and precision minus decimal places without it. For example, with precision 12 and 2
		// places that allows 12 or 10 integer digits.
		if (decimalPointEntered){
			if (numberOfDigitsAfterDecimalPoint >= mode.getDecimalPlaces()){
				return;
			}
			numberOfDigitsAfterDecimalPoint++;
		}else{
			if (mode.useAutoInsertDecimalPoint() ? 
					numberOfDigitsBeforeDecimalPoint 
						>= mode.getPrecision() 
					: numberOfDigitsBeforeDecimalPoint 
						>= mode.getPrecision()-mode.getDecimalPlaces()){
				return;
			}
			numberOfDigitsBeforeDecimalPoint++;								
		}
		stringValue = stringValue + Integer.toString(digit);
	}

	/**
	 * A second point is ignored. The text is reparsed even if fixed point mode refused the point.
	 */
	public void enterDecimalPoint() {
		if (!decimalPointEntered){
			if (calculator.getMode().isFixedPointArithmetic()){
				enterDecimalPointInFixedPointMode();
			}else{
				enterDecimalPointInFloatingPointMode();
			}
			super.setValue(parseStringValue(calculator.getMode()));
		}
	}

	private void enterDecimalPointInFloatingPointMode() {
		stringValue = stringValue + ".";
		decimalPointEntered = true;
	}

	private void enterDecimalPointInFixedPointMode() {
		CalculatorMode mode = calculator.getMode();
		// With zero decimal places the point is ignored. With auto-insert it is accepted only
		// while the integer part is still within precision minus decimal places.
		if (mode.getDecimalPlaces() != 0){
			if (!mode.useAutoInsertDecimalPoint() ||
				numberOfDigitsBeforeDecimalPoint 
					< mode.getPrecision() - mode.getDecimalPlaces()){
				stringValue = stringValue + ".";
				decimalPointEntered = true;
			}
		}
	}

	/**
	 * Handles three cases. While typing it toggles a leading '-', and stripping it from "-" leaves
	 * "0". An empty register starts typing with "-", parsed as -0. A value with no typing, such as
	 * a result, is negated directly and the text stays empty.
	 */
	public void changeSign() {
		if (hasInput()){
			if (stringValue.charAt(0) == '-'){
				stringValue = stringValue.substring(1);
				if (stringValue.length() == 0){
					stringValue = "0";
				}
			}else{
				stringValue = "-" + stringValue;
			}
			super.setValue(parseStringValue(calculator.getMode()));
		}else if (isEmpty()){
			stringValue = "-";
			super.setValue(parseStringValue(calculator.getMode()));
		}else{
			CalculatorNumber negatedValue = value.negate();
			super.setValue(negatedValue);
		}
	}

	@Override
	public void clearInternal(){
		// Clears the typed text and also the value, which super.clearInternal sets to null.
		clearInputInternal();
		super.clearInternal();
	}

	/**
	 * Drops the typed text but keeps the last parsed value.
	 */
	public void clearInput(){
		clearInputInternal();
		setChanged();
		notifyObservers();
	}

	private void clearInputInternal(){
		decimalPointEntered = false;
		stringValue = "";
		numberOfDigitsAfterDecimalPoint = 0;
		numberOfDigitsBeforeDecimalPoint = 0;
	}

	void switchMode(){
		// Typed text is dropped before the value is converted to the new mode's number type.
		clearInputInternal();
		super.switchMode();
	}
	
	public boolean hasInput(){
		return stringValue != null && stringValue.length() > 0;
	}

	public String getValueAsString(){
		CalculatorMode mode = calculator.getMode();

		String result; 
		if (value != null){
			result = value.toString(mode); 
			// Formatting drops the minus of a zero, so typed "-" displays as "-0." again.
			if (value.getDoubleValue() == 0 && hasInput() && stringValue.charAt(0) == '-'){
				result = "-" + result;
			}
			if (!mode.isFixedPointArithmetic() && decimalPointEntered && result.length() > 0){
				// in floating point mode keep the trailing zeroes after the decimal point
				// entered by the user, e.g. typing 1.200 shows 1.200, not 1.2. A value shown with an
				// exponent keeps its form, since zeroes after the exponent would change it.
				if (hasTrailingZeroesAfterDecimalPoint(stringValue) && result.indexOf('E') < 0){
					int trailingZeroes = countTrailingZeroes(stringValue);
					result = appendTrailingZeroes(result, trailingZeroes);
				}
			}
		}else{
			result = new CalculatorNumberFactory(calculator.getMode()).createZero().toString();
		}
		return result;
	}

	public static boolean hasTrailingZeroesAfterDecimalPoint(String string){
		// Requires a dot followed by at least one trailing zero, such as "1.200" or "0.0", but not
		// "1200".
		return string.matches("-?[0-9]*\\.[0-9]*0+");
	}
	
	/**
	 * Stops at the first non-zero character from the end, so "1.200" gives 2 and "10.0" gives 1.
	 */
	public static int countTrailingZeroes(String string){
		int result = 0;
		for (int i=string.length()-1; i>=0; i--){
			char c = string.charAt(i);
			if (c != '0'){
				break;
			}else{
				result++;
			}
		}
		return result;
	}
	
	public static String appendTrailingZeroes(String input, int nrOfZeroes){
		StringBuilder resultBuilder = new StringBuilder(input);
		for (int i=0; i<nrOfZeroes; i++){
			resultBuilder.append('0');
		}
		return resultBuilder.toString();
	}

	/**
	 * Discards typed text, so the next digit starts a new number that replaces this value.
	 */
	public void setValue(CalculatorNumber value){
		clearInputInternal();
		super.setValue(value);
	}
	
	private CalculatorNumber parseStringValue(CalculatorMode mode){
		CalculatorNumberFactory numberFactory = new CalculatorNumberFactory(mode);
		return !hasInput() ? 
				numberFactory.create(0.0) : 
				numberFactory.create(
						getStringValueAsParsableString());
	}
	
	/**
	 * Converts the typed input into a string that can be parsed as a number. If the mode
	 * automatically inserts the decimal point and none was typed, it is inserted before the
	 * last decimal places, e.g. with 2 decimal places the input 1234 becomes 12.34.
	 */
	private String getStringValueAsParsableString(){
		CalculatorMode mode = calculator.getMode();
		
		String result;
		
		if (!hasInput()){
			result = new CalculatorNumberFactory(mode).create(0.0).toString(mode);
		}else{
			if (mode.useAutoInsertDecimalPoint() && !decimalPointEntered){
				result = insertAutoDecimalPoint(stringValue, mode);
			}else{
				result = stringValue;
			}
			// For example, ".5" becomes "0.5", "-.5" becomes "-0.5" and a lone "-" becomes "-0",
			// so the factory can parse them.
			if (result.length() > 0 && result.charAt(0) == '.'){
				result = "0" + result;
			}
			if (result.length() > 1 && result.charAt(0) == '-' && result.charAt(1) == '.'){
				result = "-0" + result.substring(1);
			}
			if (result.equals("-")){
				result = "-0";
			}
		}
		return result;
	}
	
	/**
	 * With 2 places, "5" becomes "0.05", "12" becomes "0.12", "1234" becomes "12.34" and "-1234"
	 * becomes "-12.34". The split uses the length including the sign because the sign sits at the
	 * front.
	 */
	private String insertAutoDecimalPoint(String stringValue, CalculatorMode mode){
		String result;
		
		int decimalPlaces = mode.getDecimalPlaces();
		if (decimalPlaces == 0){
			result = stringValue;
		}else{
			int lenPlusSign = stringValue.length();
			int len = lenPlusSign;
			boolean hasSign;
			if (lenPlusSign > 0 && stringValue.charAt(0) == '-'){
				hasSign = true;
			}else{
				hasSign = false;
			}
			if (hasSign){
				len--;
			}
			
			StringBuilder stringBuilder = new StringBuilder();
			if (len <= decimalPlaces){
				if (hasSign){
					stringBuilder.append('-');
				}
				stringBuilder.append("0.");
				for (int i=0; i<(decimalPlaces-len); i++){
					stringBuilder.append('0');
				}
				if (hasSign){
					stringBuilder.append(stringValue.substring(1));
				}else{
					stringBuilder.append(stringValue);
				}
			}else{
				// insert decimal separator
				String digitsBeforeDecimalPoint = 
					stringValue.substring(0, lenPlusSign - decimalPlaces);
				String digitsAfterDecimalPoint = 
					stringValue.substring(lenPlusSign - decimalPlaces);
				stringBuilder.append(digitsBeforeDecimalPoint);
				stringBuilder.append('.');
				stringBuilder.append(digitsAfterDecimalPoint);
			}
			result = stringBuilder.toString();
		}
		
		return result;
	}
	
}
