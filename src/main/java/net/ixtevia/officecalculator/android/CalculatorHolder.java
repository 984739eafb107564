package net.ixtevia.officecalculator.android;

import android.content.Context;

import net.ixtevia.officecalculator.calculator.Calculator;

/**
 * Holds the one Calculator of the process and its preferences, so that a calculation survives the
 * activity being re-created.
 */
public class CalculatorHolder
{

	private static CalculatorHolder instance;

	private Calculator calculator;
	private CalculatorPreferences preferences;

	// This build is the free variant, which shows ads.
	private boolean freeVariant = true;

	private CalculatorHolder(Context context)
	{
		calculator = new Calculator();
		preferences = new CalculatorPreferences(context, calculator);
	}

	public static synchronized CalculatorHolder getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new CalculatorHolder(context.getApplicationContext());
		}
		return instance;
	}

	public Calculator getCalculator()
	{
		return calculator;
	}

	public CalculatorPreferences getPreferences()
	{
		return preferences;
	}

	public boolean isFreeVariant()
	{
		return freeVariant;
	}
}
