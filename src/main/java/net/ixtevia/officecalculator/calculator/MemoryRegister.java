package net.ixtevia.officecalculator.calculator;

public class MemoryRegister extends Register {

	public MemoryRegister(Calculator calculator){
		super(calculator);
	}
	
	public void add(CalculatorNumber n){
		// The first value is stored directly, so observers are not notified.
		if (isEmpty()){
			this.value = n;			
		}else{
			setValue(this.value.add(n, calculator.getMode()));
		}
	}
	
	public void subtract(CalculatorNumber n){
		if (isEmpty()){
			this.value = n.negate();			
		}else{
			setValue(this.value.subtract(n, calculator.getMode()));
		}
	}
	
}
