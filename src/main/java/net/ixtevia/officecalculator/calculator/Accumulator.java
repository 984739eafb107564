package net.ixtevia.officecalculator.calculator;

/**
 * Accumulator class This class handles only the calculation process of the
 * accumulation register in a calculator. see Register
 * 
 */
public class Accumulator extends Register {

	/**
	 * A distinct type lets observers tell accumulator notifications from those of other registers.
	 */
	public Accumulator(Calculator calculator) {
		super(calculator);
	}

}
