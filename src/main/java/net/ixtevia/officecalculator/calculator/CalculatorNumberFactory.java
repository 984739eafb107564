package net.ixtevia.officecalculator.calculator;

/**
 * Factory for creating {@link CalculatorNumber}s. All numbers created by one factory are of the same type, either
 * {@link FixedPointNumber} or {@link FloatingPointNumber}, as given by the {@link CalculatorMode} of the factory.
 */
public class CalculatorNumberFactory {

    
    /**
     * {@link CalculatorMode} of the numbers created by this factory. 
     */
    private CalculatorMode mode;
    
    
    /**
     * Create a new instance for the given {@link CalculatorMode}.
     * 
     * @param mode    The {@link CalculatorMode} to use for all {@link CalculatorNumber}s created with this factory.
     */
    public CalculatorNumberFactory(CalculatorMode mode) {
        // Every number made here gets this mode and one concrete type. FixedPointNumber arithmetic
        // relies on this, since it casts its operand to FixedPointNumber, and mixing the types
        // fails with ClassCastException.
        this.mode = mode;
    }//CalculatorNumberFactory()
    
    
    /**
     * Create a new {@link CalculatorNumber} with the value zero. This can be a {@link FixedPointNumber} or a {@link FloatingPointNumber}, depending on the {@link CalculatorMode} of this {@link CalculatorNumberFactory}. 
     * 
     * @return   A new {@link CalculatorNumber} with value zero.
     */
    public CalculatorNumber create() {
        // Zero goes through the double path, so it is scaled to the mode like any other value. The
        // result is the same as createZero.
        return
            mode.isFixedPointArithmetic() ?
                FixedPointNumber.createNumber(0d, mode) :
                FloatingPointNumber.createNumber(0d, mode);
    }//create()
    
    
    /**
     * Create a new {@link CalculatorNumber} from the given {@link String}. This can be a {@link FixedPointNumber} or a {@link FloatingPointNumber}, depending on the {@link CalculatorMode} of this {@link CalculatorNumberFactory}. 
     * 
     * @param value   The value of the new {@link CalculatorNumber}.
     * @return   A new {@link CalculatorNumber} with the given value.
     */
    public CalculatorNumber create(String value) {
        // A malformed string is not caught here. In fixed point mode the BigDecimal parser throws
        // NumberFormatException, which reaches the caller.
        return
            mode.isFixedPointArithmetic() ?
                FixedPointNumber.createNumber(value, mode) :
                FloatingPointNumber.createNumber(value, mode);
    }//create()
    
    
    /**
     * Create a new {@link CalculatorNumber} from the given {@link Double}. This can be a {@link FixedPointNumber} or a {@link FloatingPointNumber}, depending on the {@link CalculatorMode} of this {@link CalculatorNumberFactory}. 
     * 
     * @param value   The value of the new {@link CalculatorNumber}.
     * @return   A new {@link CalculatorNumber} with the given value.
     */
    public CalculatorNumber create(double value) {
        return
            mode.isFixedPointArithmetic() ?
                FixedPointNumber.createNumber(value, mode) :
                FloatingPointNumber.createNumber(value, mode);
    }//create()
    
    
    /**
     * Create a new {@link CalculatorNumber} from the given {@link CalculatorNumber}. This can be a {@link FixedPointNumber} or a {@link FloatingPointNumber}, depending on the {@link CalculatorMode} of this {@link CalculatorNumberFactory}. 
     * If the given {@link CalculatorNumber} is a special value like "illegal number" or "positive overflow" this special value is copied to the new {@link CalculatorNumber}.
     * @param value   The value of the new {@link CalculatorNumber}.
     * @return   A new {@link CalculatorNumber} with the given value.
     */
    public CalculatorNumber create(CalculatorNumber value) {
        // Errors must be checked first. A fixed point error keeps no BigDecimal, so copying it as
        // a number would fail on its null value. Going through the special value also carries the
        // error across to the other number type.
        return
            value.isError() ?
                create(value.getSpecialValue()) :
                mode.isFixedPointArithmetic() ?
                    FixedPointNumber.createNumber(value, mode) :
                    FloatingPointNumber.createNumber(value, mode);
    }//create()
    
    
    /**
     * Create a new {@link CalculatorNumber} with the given error of a calculation.
     * 
     * @param specialValue   The error to return. Must not be a valid number.
     * @return   A new {@link CalculatorNumber} that acts as an error result of a calculation.
     */
    public CalculatorNumber create(CalculatorNumber.SpecialValue specialValue) {
        CalculatorNumber number = null;
        // VALID_NUMBER reaches the default branch and throws, so only error kinds are accepted
        // here. A null argument fails in the switch itself with NullPointerException.
        switch (specialValue) {
        case NEGATIVE_OVERFLOW:
            number =
                mode.isFixedPointArithmetic() ?
                    FixedPointNumber.createNegativeOverflow() :
                    FloatingPointNumber.createNegativeOverflow();
            break;
        case POSITIVE_OVERFLOW:
            number =
                mode.isFixedPointArithmetic() ?
                    FixedPointNumber.createPositiveOverflow() :
                    FloatingPointNumber.createPositiveOverflow();
            break;
        case ILLEGAL_NUMBER:
            number =
                mode.isFixedPointArithmetic() ?
                    FixedPointNumber.createIllegalNumber() :
                    FloatingPointNumber.createIllegalNumber();
            break;
        default:
            throw new IllegalArgumentException("No special value.");
        }//switch
        return number;
    }//create()
    
    
    /**
     * Create a new {@link CalculatorNumber} with if "negative overflow" of a calculation.
     * 
     * @return   A new {@link CalculatorNumber} that acts as the result for "negative overflow".
     */
    public CalculatorNumber createNegativeOverflow() {
        return create(CalculatorNumber.SpecialValue.NEGATIVE_OVERFLOW);
    }//createNegativeOverflow()

    
    /**
     * Create a new {@link CalculatorNumber} with if "positive overflow" of a calculation.
     * 
     * @return   A new {@link CalculatorNumber} that acts as the result for "positive overflow".
     */
    public CalculatorNumber createPositiveOverflow() {
        return create(CalculatorNumber.SpecialValue.POSITIVE_OVERFLOW);
    }//createPositiveOverflow()

    
    /**
     * Create a new {@link CalculatorNumber} with if "illegal number" of a calculation.
     * 
     * @return   A new {@link CalculatorNumber} that acts as the result for "illegal number".
     */
    public CalculatorNumber createIllegalNumber() {
        return create(CalculatorNumber.SpecialValue.ILLEGAL_NUMBER);
    }//createIllegalNumber()

    
    /**
     * Create a new {@link CalculatorNumber} with value zero.
     * 
     * @return   A new {@link CalculatorNumber} with value zero.
     */
    public CalculatorNumber createZero() {
        return create(0d);
    }//createZero()

    
    /**
     * Create a new {@link CalculatorNumber} with value one.
     * 
     * @return   A new {@link CalculatorNumber} with value one.
     */
    public CalculatorNumber createOne() {
        return create(1d);
    }//createOne()

    
    /**
     * The {@link CalculatorMode} of the numbers created by this factory.
     * 
     * @return   The {@link CalculatorMode}
     */
    public CalculatorMode getMode() {
        return mode;
    }//getMode()
    
}//class CalculatorNumberFactory
