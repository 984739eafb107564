package net.ixtevia.officecalculator.calculator;

import java.math.BigDecimal;

/**
 * A fixed point version of a {@link CalculatorNumber}.
 */
public class FixedPointNumber extends CalculatorNumber {

    /**
     * The number 100 as a {@link BigDecimal} for fast re-use in percentage operations.
     */
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    
    /**
     * The number as returned by {@link BigDecimal#toString()}.
     */
    private String rawString = null;

    
    /**
     * The precision of this number.
     */
    private int precision = -1;

    
    /**
     * The scale of this number.
     */
    private int scale = -1;

    
    /**
     * The internal number which is only kept if this number is a valid number.
     */
    private BigDecimal value;

    
    /**
     * The special value of this number. If this number is a valid number this is {@link CalculatorNumber.SpecialValue#VALID_NUMBER}.
     */
    private CalculatorNumber.SpecialValue specialValue;

    
    /**
     * Create a new {@link FixedPointNumber} from a string representing a number.
     * 
     * @param representation   String representing the number.
     * @param mode             {@link CalculatorMode} to use to handle this number.
     * @return   The new {@link FixedPointNumber} with the given value.
     */
    public static FixedPointNumber createNumber(String representation, CalculatorMode mode) {
        return new FixedPointNumber(representation, mode);
    }//createNumber()

    
    /**
     * Create a new {@link FixedPointNumber} from a {@link Double} representing a number.
     * 
     * @param d      {@link Double} representing the number.
     * @param mode   {@link CalculatorMode} to use to handle this number.
     * @return   The new {@link FixedPointNumber} with the given value.
     */
    public static FixedPointNumber createNumber(double d, CalculatorMode mode) {
        return new FixedPointNumber(d, mode);
    }//createNumber()

    
    /**
     * Create a new {@link FixedPointNumber} from the internal representation of a {@link CalculatorNumber} number.
     * 
     * @param n      {@link CalculatorNumber} of type {@link FixedPointNumber} to copy.
     * @param mode   {@link CalculatorMode} to use to handle this number.
     * @return   The new {@link FixedPointNumber} with the value of the given {@link CalculatorNumber}.
     */
    public static CalculatorNumber createNumber(CalculatorNumber n, CalculatorMode mode) {
        // A floating point source is converted through its double value and rounded to this mode.
        // Anything else is cast, so another CalculatorNumber type throws ClassCastException. An
        // error of this class has a null value and cannot be copied this way; the factory checks
        // isError first.
        return
            (n instanceof FloatingPointNumber) ?
                createNumber(n.getDoubleValue(), mode) :
                new FixedPointNumber((FixedPointNumber) n, mode);
    }//createNumber()

    
    /**
     * Create a new {@link CalculatorNumber} with value {@link CalculatorNumber.SpecialValue#NEGATIVE_OVERFLOW}.
     * 
     * @return   A new {@link CalculatorNumber} with value {@link CalculatorNumber.SpecialValue#NEGATIVE_OVERFLOW}.
     */
    public static FixedPointNumber createNegativeOverflow() {
        return new FixedPointNumber(SpecialValue.NEGATIVE_OVERFLOW);
    }//createNegativeOverflow()

    
    /**
     * Create a new {@link CalculatorNumber} with value {@link CalculatorNumber.SpecialValue#POSITIVE_OVERFLOW}.
     * 
     * @return   A new {@link CalculatorNumber} with value {@link CalculatorNumber.SpecialValue#POSITIVE_OVERFLOW}.
     */
    public static FixedPointNumber createPositiveOverflow() {
        return new FixedPointNumber(SpecialValue.POSITIVE_OVERFLOW);
    }//createPositiveOverflow()

    
    /**
     * Create a new {@link CalculatorNumber} with value {@link CalculatorNumber.SpecialValue#ILLEGAL_NUMBER}.
     * 
     * @return   A new {@link CalculatorNumber} with value {@link CalculatorNumber.SpecialValue#ILLEGAL_NUMBER}.
     */
    public static FixedPointNumber createIllegalNumber() {
        return new FixedPointNumber(SpecialValue.ILLEGAL_NUMBER);
    }//createIllegalNumber()

    
    /**
     * Create a new {@link FixedPointNumber} from a string representing a number.
     * 
     * @param representation   String representing the number.
     * @param mode             {@link CalculatorMode} to use to handle this number.
     */
    private FixedPointNumber(String representation, CalculatorMode mode) {
        this(parseString(representation), mode);
    }//FixedPointNumber()


    /**
     * Parse a string as a number; a string standing for zero gives zero. 
     */
    private static BigDecimal parseString(String representation) {
        // isZeroString is checked before parsing, so a string it accepts as zero never reaches the
        // BigDecimal parser. Any other malformed string throws NumberFormatException.
        return isZeroString(representation) ? new BigDecimal(0) : new BigDecimal(representation);
    }

    
    /**
     * Create a new {@link FixedPointNumber} from a {@link Double} representing a number.
     * 
     * @param d      {@link Double} representing the number.
     * @param mode   {@link CalculatorMode} to use to handle this number.
     */
    private FixedPointNumber(double d, CalculatorMode mode) {
        // The two-argument BigDecimal constructor rounds the exact binary value to the mode's math
        // context first, so 0.1 does not carry its long binary expansion into setScale. A NaN or
        // infinite double throws NumberFormatException.
        this(new BigDecimal(d, mode.getMathContext()), mode);
    }//FixedPointNumber()

    
    /**
     * Create a new {@link FixedPointNumber} from another {@link FixedPointNumber}.
     * 
     * @param n      {@link CalculatorNumber} of type {@link FixedPointNumber} to copy.
     * @param mode   {@link CalculatorMode} to use to handle this number.
     */
    private FixedPointNumber(FixedPointNumber n, CalculatorMode mode) {
        // The copy is rescaled and checked against the new mode, which can turn it into an
        // overflow. The source must be a valid number, because an error has a null value.
        this(n.value, mode);
    }//FixedPointNumber()

    
    /**
     * Create a new {@link FixedPointNumber} from the internal representation of a number.
     * 
     * @param bigDecimal   The new number.
     * @param mode         {@link CalculatorMode} to use to handle this number.
     */
    private FixedPointNumber(BigDecimal bigDecimal, CalculatorMode mode) {
        // Order matters here. The value is scaled first, then checkPrecision measures the scaled
        // digits through getRawString, which reads this.value, so the value must be set before the
        // check. With 2 decimal places and half-up rounding, 123.456 becomes 123.46, which has
        // precision 5; under a mode precision of 4 it is a positive overflow.
        this.value = bigDecimal.setScale(mode.getDecimalPlaces(), mode.getRoundingMode());
        this.specialValue = checkPrecision(mode);
        // An overflow drops its digits, yet the cached raw string, precision and scale still
        // describe the rejected value.
        if (this.specialValue != CalculatorNumber.SpecialValue.VALID_NUMBER) {
            this.value = null;
        }
        // mode is inherited. negate and percentage rely on it because they take no mode argument.
        this.mode = mode;
    }//FixedPointNumber()

    
    /**
     * Create a new empty {@link FixedPointNumber} with value zero.
     */
    private FixedPointNumber() {
        this.value = new BigDecimal(0);
    }//FixedPointNumber()

    
    /**
     * Create a new {@link CalculatorNumber} with value {@link CalculatorNumber.SpecialValue}.
     * 
     * @param specialValue   The {@link CalculatorNumber.SpecialValue} of the new {@link CalculatorNumber}.
     */
    private FixedPointNumber(SpecialValue specialValue) {
        // This constructor sets neither value nor mode, and getDoubleValue returns NaN for such a
        // number.
        this.specialValue = specialValue;
    }//FixedPointNumber()

    
    @Override
    public String toString(CalculatorMode mode) {
        // Errors print their special value, and only valid numbers get grouping separators and the
        // localized decimal point.
        return
            isError() ?
                specialValue.toString() :
                insertGroupingSeparatorAndLocalizeDecimalSeparator(getRawString(), mode);
    }//toString()

    
    @Override
    public CalculatorNumber add(CalculatorNumber n, CalculatorMode mode) {
        // A null from the helper means both operands are valid. The cast then assumes the operand
        // is fixed point as well.
        CalculatorNumber result = handleSpecialValuesAdd(n);
        if (result == null) {
            BigDecimal bigDecimalResult = this.value.add(((FixedPointNumber) n).value);
            result = new FixedPointNumber(bigDecimalResult, mode);
        }
        return result;
    }//add()


    @Override
    public CalculatorNumber addPercentage(CalculatorNumber n, CalculatorMode mode) {
        CalculatorNumber result = handleSpecialValuesAdd(n);
        if (result == null) {
            // This adds n percent of this value: 200 plus 15 percent is 200 + 200*15/100 = 230.
            // Dividing by 100 always terminates, so divide without a MathContext cannot throw
            // here.
            BigDecimal bigDecimal = this.value.multiply(((FixedPointNumber) n).value);
            bigDecimal = bigDecimal.divide(HUNDRED);
            BigDecimal bigDecimalResult = this.value.add(bigDecimal);
            result = new FixedPointNumber(bigDecimalResult, mode);
        }
        return result;
    }//addPercentage

    
    /**
     * Handle addition where one or more numbers are {@link CalculatorNumber.SpecialValue}s.
     * 
     * @param n   The number to add to this number.
     * @return   Return the result of the operation or <code>null</code> if both numbers are valid numbers.
     */
    private CalculatorNumber handleSpecialValuesAdd(CalculatorNumber n) {
        // An overflow plus a valid number, or plus the same overflow, stays that overflow.
        // Opposite overflows, or anything involving an illegal number, give an illegal number. If
        // this is valid, an error in n passes through unchanged.
        CalculatorNumber result = null;
        switch (this.specialValue) {
        case NEGATIVE_OVERFLOW:
            if (n.getSpecialValue() == CalculatorNumber.SpecialValue.VALID_NUMBER || n.getSpecialValue() == CalculatorNumber.SpecialValue.NEGATIVE_OVERFLOW) {
                result = createNegativeOverflow();
            } else {
                result = createIllegalNumber();
            }
            break;
        case POSITIVE_OVERFLOW:
            if (n.getSpecialValue() == CalculatorNumber.SpecialValue.VALID_NUMBER || n.getSpecialValue() == CalculatorNumber.SpecialValue.POSITIVE_OVERFLOW) {
                result = createPositiveOverflow();
            } else {
                result = createIllegalNumber();
            }
            break;
        case ILLEGAL_NUMBER:
            result = createIllegalNumber();
            break;
        default:
            switch (n.getSpecialValue()) {
            case NEGATIVE_OVERFLOW:
                result = createNegativeOverflow();
                break;
            case POSITIVE_OVERFLOW:
                result = createPositiveOverflow();
                break;
            case ILLEGAL_NUMBER:
                result = createIllegalNumber();
                break;
            }
        }
        return result;
    }//handleSpecialValuesAdd()

    
    @Override
    public CalculatorNumber subtract(CalculatorNumber n, CalculatorMode mode) {
        CalculatorNumber result = handleSpecialValuesSubtract(n);
        if (result == null) {
            BigDecimal bigDecimalResult = this.value.subtract(((FixedPointNumber) n).value);
            result = new FixedPointNumber(bigDecimalResult, mode);
        }
        return result;
    }//subtract()

    
    @Override
    public CalculatorNumber subtractPercentage(CalculatorNumber n, CalculatorMode mode) {
        CalculatorNumber result = handleSpecialValuesSubtract(n);
        if (result == null) {
            // This subtracts n percent of this value: 200 less 15 percent is 200 - 30 = 170.
            BigDecimal bigDecimal = this.value.multiply(((FixedPointNumber) n).value);
            bigDecimal = bigDecimal.divide(HUNDRED);
            BigDecimal bigDecimalResult = this.value.subtract(bigDecimal);
            result = new FixedPointNumber(bigDecimalResult, mode);
        }
        return result;
    }//subtractPercentage()

    
    /**
     * Handle subtraction where one or more numbers are {@link CalculatorNumber.SpecialValue}s.
     * 
     * @param n   The number to subtract from this number.
     * @return   Return the result of the operation or <code>null</code> if both numbers are valid numbers.
     */
    private CalculatorNumber handleSpecialValuesSubtract(CalculatorNumber n) {
        // This works like addition with the second sign flipped. Negative overflow minus positive
        // overflow stays negative overflow, and equal overflows give an illegal number. A valid
        // number minus an overflow gives the overflow of the opposite sign.
        CalculatorNumber result = null;
        switch (this.specialValue) {
        case NEGATIVE_OVERFLOW:
            if (n.getSpecialValue() == CalculatorNumber.SpecialValue.VALID_NUMBER || n.getSpecialValue() == CalculatorNumber.SpecialValue.POSITIVE_OVERFLOW) {
                result = createNegativeOverflow();
            } else {
                result = createIllegalNumber();
            }
            break;
        case POSITIVE_OVERFLOW:
            if (n.getSpecialValue() == CalculatorNumber.SpecialValue.VALID_NUMBER || n.getSpecialValue() == CalculatorNumber.SpecialValue.NEGATIVE_OVERFLOW) {
                result = createPositiveOverflow();
            } else {
                result = createIllegalNumber();
            }
            break;
        case ILLEGAL_NUMBER:
            result = createIllegalNumber();
            break;
        default:
            switch (n.getSpecialValue()) {
            case NEGATIVE_OVERFLOW:
                result = createPositiveOverflow();
                break;
            case POSITIVE_OVERFLOW:
                result = createNegativeOverflow();
                break;
            case ILLEGAL_NUMBER:
                result = createIllegalNumber();
                break;
            }
        }
        return result;
    }//handleSpecialValuesSubtract()

    
    @Override
    public CalculatorNumber multiply(CalculatorNumber multiplicand, CalculatorMode mode) {
        CalculatorNumber result = handleSpecialValuesMultiply(multiplicand);
        if (result == null) {
            BigDecimal bigDecimalResult = this.value.multiply(((FixedPointNumber) multiplicand).value);
            result = new FixedPointNumber(bigDecimalResult, mode);
        }
        return result;
    }//multiply()

    
    @Override
    public CalculatorNumber multiplyPercentage(CalculatorNumber multiplicand, CalculatorMode mode) {
        CalculatorNumber result = handleSpecialValuesMultiply(multiplicand);
        if (result == null) {
            BigDecimal bigDecimalResult = this.value.multiply(((FixedPointNumber) multiplicand).value);
            // This gives n percent of this value: 200 times 15 percent is 30.
            bigDecimalResult = bigDecimalResult.divide(HUNDRED);
            result = new FixedPointNumber(bigDecimalResult, mode);
        }
        return result;
    }//multiplyPercentage()

    
    /**
     * Handle multiplication where one or more numbers are {@link CalculatorNumber.SpecialValue}s.
     * 
     * @param multiplicand   The number by which to multiply this number.
     * @return   Return the result of the operation or <code>null</code> if both numbers are valid numbers.
     */
    private CalculatorNumber handleSpecialValuesMultiply(CalculatorNumber multiplicand) {
        // Signs multiply as usual, with an overflow standing for an unbounded magnitude of its
        // sign. An overflow times zero has no value and becomes an illegal number. Two valid
        // numbers match no case and return null.
        CalculatorNumber result = null;
        switch (this.specialValue) {
        case NEGATIVE_OVERFLOW:
            switch (multiplicand.getSpecialValue()) {
            case VALID_NUMBER:
                result =
                    multiplicand.signum() < 0 ? createPositiveOverflow() :
                        multiplicand.signum() > 0 ? createNegativeOverflow() :
                            createIllegalNumber();
                break;
            case NEGATIVE_OVERFLOW:
                result = createPositiveOverflow();
                break;
            case POSITIVE_OVERFLOW:
                result = createNegativeOverflow();
                break;
            case ILLEGAL_NUMBER:
                result = createIllegalNumber();
                break;
            }
            break;
        case POSITIVE_OVERFLOW:
            switch (multiplicand.getSpecialValue()) {
            case VALID_NUMBER:
                result =
                    multiplicand.signum() < 0 ? createNegativeOverflow() :
                        multiplicand.signum() > 0 ? createPositiveOverflow() :
                            createIllegalNumber();
                break;
            case NEGATIVE_OVERFLOW:
                result = createNegativeOverflow();
                break;
            case POSITIVE_OVERFLOW:
                result = createPositiveOverflow();
                break;
            case ILLEGAL_NUMBER:
                result = createIllegalNumber();
                break;
            }
            break;
        case ILLEGAL_NUMBER:
            result = createIllegalNumber();
            break;
        default:
            switch (multiplicand.getSpecialValue()) {
            case NEGATIVE_OVERFLOW:
                result =
                    this.signum() < 0 ? createPositiveOverflow() :
                        this.signum() > 0 ? createNegativeOverflow() :
                            createIllegalNumber();
                break;
            case POSITIVE_OVERFLOW:
                result =
                    this.signum() < 0 ? createNegativeOverflow() :
                        this.signum() > 0 ? createPositiveOverflow() :
                            createIllegalNumber();
                break;
            case ILLEGAL_NUMBER:
                result = createIllegalNumber();
                break;
            }
            break;
        }
        return result;
    }//handleSpecialValuesMultiply()

    
    @Override
    public CalculatorNumber divide(CalculatorNumber divisor, CalculatorMode mode) {
        CalculatorNumber result = handleSpecialValuesDivide(divisor);
        if (result == null) {
            try {
                // BigDecimal throws ArithmeticException for a zero divisor.
                BigDecimal bigDecimalResult = this.value.divide(((FixedPointNumber) divisor).value, mode.getMathContext());
                result = new FixedPointNumber(bigDecimalResult, mode);
            } catch (ArithmeticException e) {
                result = divisionByZero();
            }
        }
        return result;
    }//divide()


    @Override
    public CalculatorNumber dividePercentage(CalculatorNumber divisor, CalculatorMode mode) {
        CalculatorNumber result = handleSpecialValuesDivide(divisor);
        if (result == null) {
            try {
                // This gives this value as a percentage of the divisor: 30 of 120 is 30/120*100 =
                // 25. A zero divisor is handled as in divide().
                BigDecimal bigDecimalResult = this.value.divide(((FixedPointNumber) divisor).value, mode.getMathContext());
                bigDecimalResult = bigDecimalResult.multiply(HUNDRED);
                result = new FixedPointNumber(bigDecimalResult, mode);
            } catch (ArithmeticException e) {
                result = divisionByZero();
            }
        }
        return result;
    }//dividePercentage()


    /**
     * The result of dividing this valid number by zero: 0/0 is an illegal number; any other
     * dividend gives the overflow of its own sign.
     */
    private CalculatorNumber divisionByZero() {
        return
            this.value.doubleValue() == 0 ? createIllegalNumber() :
                this.signum() < 0 ? createNegativeOverflow() : createPositiveOverflow();
    }//divisionByZero()
    
    
    /**
     * Handle division where one or more numbers are {@link CalculatorNumber.SpecialValue}s.
     * 
     * @param divisor   The number by which to divide this number.
     * @return   Return the result of the operation or <code>null</code> if both numbers are valid numbers.
     */
    private CalculatorNumber handleSpecialValuesDivide(CalculatorNumber divisor) {
        // An overflow divided by a valid number keeps its infinite magnitude under the sign rule,
        // and a zero divisor counts as positive here. A valid number divided by either overflow
        // gives zero, created with this number's own inherited mode, since this helper takes no
        // mode argument. An overflow divided by any error is an illegal number.
        CalculatorNumber result = null;
        switch (this.specialValue) {
        case NEGATIVE_OVERFLOW:
            result =
                divisor.getSpecialValue() == CalculatorNumber.SpecialValue.VALID_NUMBER ?
                    (divisor.signum() < 0 ? createPositiveOverflow() : createNegativeOverflow()) :
                    createIllegalNumber();
            break;
        case POSITIVE_OVERFLOW:
            result =
                divisor.getSpecialValue() == CalculatorNumber.SpecialValue.VALID_NUMBER ?
                    (divisor.signum() < 0 ? createNegativeOverflow() : createPositiveOverflow()) :
                    createIllegalNumber();
            break;
        case ILLEGAL_NUMBER:
            result = createIllegalNumber();
            break;
        default:
            switch (divisor.getSpecialValue()) {
            case NEGATIVE_OVERFLOW:
                result = createNumber(0, mode);
                break;
            case POSITIVE_OVERFLOW:
                result = createNumber(0, mode);
                break;
            case ILLEGAL_NUMBER:
                result = createIllegalNumber();
                break;
            }
            break;
        }
        return result;
    }//handleSpecialValuesDivide()

    
    @Override
    public CalculatorNumber negate() {
        // This uses the inherited mode of this number, not a mode from the caller.
        CalculatorNumber result = handleSpecialValuesNegate();
        if (result == null) {
            BigDecimal bigDecimal = this.value.negate();
            result = new FixedPointNumber(bigDecimal, mode);
        }
        return result;
    }//negate()

    
    /**
     * Handle negation where this is a {@link CalculatorNumber.SpecialValue}s.
     * 
     * @return   Return the result of the operation or <code>null</code> if this is a valid number.
     */
    private CalculatorNumber handleSpecialValuesNegate() {
        CalculatorNumber result = null;
        switch (this.specialValue) {
        case NEGATIVE_OVERFLOW:
            result = createPositiveOverflow();
            break;
        case POSITIVE_OVERFLOW:
            result = createNegativeOverflow();
            break;
        case ILLEGAL_NUMBER:
            result = createIllegalNumber();
            break;
        }
        return result;
    }//handleSpecialValuesNegate()

    
    @Override
    public CalculatorNumber percentage() {
        CalculatorNumber result = handleSpecialValuesPercentage();
        if (result == null) {
            // Division by 100 is exact, and the result is then rescaled to the mode's decimal
            // places. With 2 places, 5 becomes 0.05, while 0.05 gives 0.0005, which is rounded
            // back to 2 places by the mode's rounding mode.
            BigDecimal bigDecimalResult = this.value.divide(HUNDRED);
            result = new FixedPointNumber(bigDecimalResult, mode);
        }
        return result;
    }//percentage()

    
    /**
     * Handle percentage calculation where this is a {@link CalculatorNumber.SpecialValue}s.
     * 
     * @return   Return the result of the operation or <code>null</code> if this is a valid number.
     */
    private CalculatorNumber handleSpecialValuesPercentage() {
        CalculatorNumber result = null;
        // Dividing an overflow by 100 does not bring it back into range, so it stays the same
        // overflow.
        switch (this.specialValue) {
        case NEGATIVE_OVERFLOW:
            result = createNegativeOverflow();
            break;
        case POSITIVE_OVERFLOW:
            result = createPositiveOverflow();
            break;
        case ILLEGAL_NUMBER:
            result = createIllegalNumber();
            break;
        }
        return result;
    }//handleSpecialValuesPercentage()

    
    @Override
    public int signum() {
        int signum;
        // An illegal number falls into the default branch and reports 1.
        switch (getSpecialValue()) {
        case VALID_NUMBER:
            signum = this.value.signum();
            break;
        case NEGATIVE_OVERFLOW:
            signum = -1;
            break;
        case POSITIVE_OVERFLOW:
        default:
            signum = 1;
        }
        return signum;
    }//signum()

    
    public BigDecimal getBigDecimalValue() {
        return this.value;
    }//getBigDecimalValue()

    
    @Override
    public double getDoubleValue() {
        // Errors hold no BigDecimal and report NaN.
        return this.value == null ? Double.NaN : this.value.doubleValue();
    }//getDoubleValue()

    
    public String getRawString() {
        // This is cached, and the value is never reassigned after construction, so the string
        // stays current.
        if (this.rawString == null) {
            this.rawString = this.value.toString();
        }
        return this.rawString;
    }//getRawString()

    
    @Override
    public CalculatorNumber.SpecialValue getSpecialValue() {
        return this.specialValue;
    }//getSpecialValue()

    
    public int getPrecision() {
        // The value -1 marks precision and scale as not yet computed, and both are filled in
        // together.
        if (this.precision < 0) {
            calculatePrecisionAndScale();
        }
        return this.precision;
    }//getPrecision()

    
    public int getScale() {
        if (this.scale < 0) {
            calculatePrecisionAndScale();
        }
        return this.scale;
    }//getScale()

    
    /**
     * Check the precision of this number and return the corresponding {@link CalculatorNumber.SpecialValue}.
     * 
     * @param mode   The {@link CalculatorMode} for the precision check.
     * @return   The corresponding {@link CalculatorNumber.SpecialValue} of this number.
     */
    private CalculatorNumber.SpecialValue checkPrecision(CalculatorMode mode) {
        // The mode's precision caps the total digit count of the scaled value, sign excluded.
        // Above that cap the number overflows toward its own sign.
        return
            getPrecision() > mode.getPrecision() ?
                (this.value.signum() < 0 ? CalculatorNumber.SpecialValue.NEGATIVE_OVERFLOW : CalculatorNumber.SpecialValue.POSITIVE_OVERFLOW) :
                    CalculatorNumber.SpecialValue.VALID_NUMBER;
    }//checkPrecision()

    
    /**
     * Calculate the precision and the scale of this number.
     */
    private void calculatePrecisionAndScale() {
        // This counts characters around the decimal point of the raw string, which is not
        // BigDecimal.precision. Trailing zeros from the scale and a lone leading zero both count,
        // so "0.50" gives precision 3 and scale 2. With the sign dropped, "-12.340" gives
        // precision 5 and scale 3.
        String numberString = getRawString();
        int indexOfDecimalPoint = numberString.indexOf(".");
        int numberOfDigitsBeforeDecimalPoint;
        int numberOfDigitsAfterDecimalPoint;
        if (indexOfDecimalPoint < 0) {
            numberOfDigitsBeforeDecimalPoint = numberString.length();
            numberOfDigitsAfterDecimalPoint = 0;
        } else {
            numberOfDigitsBeforeDecimalPoint = indexOfDecimalPoint;
            numberOfDigitsAfterDecimalPoint = numberString.length() - indexOfDecimalPoint - 1;
        }
        // The length check keeps charAt from running when the integer part is empty, as in a
        // string that starts with the point.
        if (numberOfDigitsBeforeDecimalPoint > 0 && numberString.charAt(0) == '-') {
            numberOfDigitsBeforeDecimalPoint = numberOfDigitsBeforeDecimalPoint - 1;
        }
        this.precision = numberOfDigitsBeforeDecimalPoint + numberOfDigitsAfterDecimalPoint;
        this.scale = numberOfDigitsAfterDecimalPoint;
    }//calculatePrecisionAndScale()

}//class FixedPointNumber
