/*
 * Holds one calculator number, where null means empty, and notifies observers after each change.
 * Subclasses extend clearInternal, which does not notify, so clear notifies only once. switchMode
 * converts a stored value to the number type of the calculator's current mode.
 */
package net.ixtevia.officecalculator.calculator;

import java.util.Observable;

public class Register extends Observable {

	protected Calculator calculator;
	protected CalculatorNumber value;

	public Register(Calculator calculator){
		this.calculator = calculator;
	}

	public void clear(){
		clearInternal();
		setChanged();
		notifyObservers();
	}

	protected void clearInternal(){
		this.value = null;
	}

	void switchMode(){
		if (value != null){
			CalculatorNumberFactory numberFactory = new CalculatorNumberFactory(calculator.getMode());
			value = numberFactory.create(value);
		}
		setChanged();
		notifyObservers();
	}

	public boolean isEmpty(){
		return value == null;
	}

	public CalculatorNumber getValue(){
		return value;
	}

	public void setValue(CalculatorNumber value){
		this.value = value;
		setChanged();
		notifyObservers();
	}

	public CalculatorNumber getValueOrZero(){
		// An empty register returns a new zero each time and stays empty.
		return value != null ? value : new CalculatorNumberFactory(calculator.getMode()).createZero();
	}

	public String getValueAsString(){
		return getValueOrZero().toString(calculator.getMode());
	}

}
