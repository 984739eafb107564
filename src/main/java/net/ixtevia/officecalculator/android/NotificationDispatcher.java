/*
 * Registers one observer with the preferences and with every calculator model object, then routes
 * each notification to the UI parts that use that sender type. UI parts are attached later through
 * the setters. Because update checks for null on every call, notifications for an unset part are
 * simply dropped. For example, a CalculatorMode change reaches the display, state display, tape
 * and keypad, while a MemoryRegister change reaches only the state display.
 */
package net.ixtevia.officecalculator.android;

import java.util.Observable;
import java.util.Observer;

import net.ixtevia.officecalculator.calculator.Accumulator;
import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.CalculatorMode;
import net.ixtevia.officecalculator.calculator.InputRegister;
import net.ixtevia.officecalculator.calculator.MemoryRegister;
import net.ixtevia.officecalculator.calculator.ScrollingTape;

public class NotificationDispatcher implements Observer
{
	private CalculatorDisplayUI calculatorDisplayUI;
	private StateDisplayUI stateDisplayUI;
	private ScrollingTapeUI scrollingTapeUI;
	private KeypadUI keypadUI;

	public NotificationDispatcher(CalculatorHolder calculatorHolder)
	{
		// Register for notifications from all observable objects
		Calculator calculator = calculatorHolder.getCalculator();
		// Registration happens once here, so only the objects held by the holder at construction
		// are observed.
		calculatorHolder.getPreferences().addObserver(this);
		calculator.addObserver(this);
		calculator.getMode().addObserver(this);
		calculator.getAccumulator().addObserver(this);
		calculator.getInputRegister().addObserver(this);
		calculator.getMemoryRegister().addObserver(this);
		calculator.getScrollingTape().addObserver(this);

	}

	// Forward notifications from observed objects to the views that need to be
	// updated.
	public void update(Observable o, Object arg)
	{
		// First forward notifications destined for the calculator display
		if (calculatorDisplayUI != null)
		{
			// Calculator notifications, sent when the pending binary operation changes, are not
			// routed to the main display.
			if (o instanceof InputRegister || o instanceof Accumulator
					|| o instanceof CalculatorPreferences
					|| o instanceof CalculatorMode)
			{
				calculatorDisplayUI.update(o, arg);
			}
		}

		// Forward notifications destined for the state display
		if (stateDisplayUI != null)
		{
			if (o instanceof Calculator || o instanceof CalculatorMode
					|| o instanceof Accumulator || o instanceof InputRegister
					|| o instanceof MemoryRegister)
			{
				// Calculator and MemoryRegister notifications reach only this target.
				stateDisplayUI.update(o, arg);
			}
		}

		// Forward notifications destined for the scrolling tape view
		if (scrollingTapeUI != null)
		{
			if (o instanceof ScrollingTape || o instanceof CalculatorMode
					|| o instanceof CalculatorPreferences)
			{
				scrollingTapeUI.update(o, arg);
			}
		}

		// Forward notifications destined for the keypad
		if (keypadUI != null)
		{
			// The keypad reacts only to mode and preference changes, never to register values.
			if (o instanceof CalculatorMode || o instanceof CalculatorPreferences)
			{
				keypadUI.update(o, arg);
			}
		}
	}

	/**
	 * Each setter replaces the previous target, and passing null stops forwarding to it.
	 */
	public void setCalculatorDisplayUI(CalculatorDisplayUI calculatorDisplayUI)
	{
		this.calculatorDisplayUI = calculatorDisplayUI;
	}

	public void setStateDisplayUI(StateDisplayUI stateDisplayUI)
	{
		this.stateDisplayUI = stateDisplayUI;
	}

	public void setScrollingTapeUI(ScrollingTapeUI scrollingTapeUI)
	{
		this.scrollingTapeUI = scrollingTapeUI;
	}

	public void setKeypadUI(KeypadUI keypadUI)
	{
		this.keypadUI = keypadUI;
	}

}
