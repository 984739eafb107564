package net.ixtevia.officecalculator.android;

import android.content.Context;

import net.ixtevia.officecalculator.calculator.Calculator;

/**
 * Holds the one Calculator of the process, its preferences and the one dispatcher observing them,
 * so that a calculation survives the activity being re-created. Each new activity hands its UI
 * parts to that dispatcher, replacing those of the activity before.
 */
public class CalculatorHolder
{

	private static CalculatorHolder instance;

	private Calculator calculator;
	private CalculatorPreferences preferences;
	private NotificationDispatcher notificationDispatcher;

	// This build is the free variant, which shows ads.
	private boolean freeVariant = true;

	private CalculatorHolder(Context context)
	{
		calculator = new Calculator();
		preferences = new CalculatorPreferences(context, calculator);
		notificationDispatcher = new NotificationDispatcher(this);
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

	public NotificationDispatcher getNotificationDispatcher()
	{
		return notificationDispatcher;
	}

	public boolean isFreeVariant()
	{
		return freeVariant;
	}
}
