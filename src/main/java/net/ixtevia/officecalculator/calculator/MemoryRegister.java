/*
 * Accumulates numbers added or subtracted. An empty register stores the first number, negated for
 * subtraction. Later calls combine it with the stored value in the current mode, and setValue
 * notifies observers.
 */
package net.ixtevia.officecalculator.calculator;

public class MemoryRegister extends Register {

	public MemoryRegister(Calculator calculator){
		super(calculator);
	}
	
	public void add(CalculatorNumber n){
		if (isEmpty()){
			setValue(n);
		}else{
			setValue(this.value.add(n, calculator.getMode()));
		}
	}
	
	public void subtract(CalculatorNumber n){
		if (isEmpty()){
			setValue(n.negate());
		}else{
			setValue(this.value.subtract(n, calculator.getMode()));
		}
	}
	
}
