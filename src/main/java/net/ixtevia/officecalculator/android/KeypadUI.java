/*
 * Wires the keypad buttons to the calculator. Each digit key sends its digit as an input string to
 * Calculator.execute. Each other key asks the command factory for a fresh command of its operation
 * and runs it only when checkDoIt allows. Both operation tables are indexed by Operation ordinal,
 * and the tape and state display read them through getLabel. update only relabels the decimal
 * point key with the mode's current separator.
 */
package net.ixtevia.officecalculator.android;

import java.util.Observable;
import java.util.Observer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Calculator.Operation;
import net.ixtevia.officecalculator.command.CalculatorCommand;

/**
 * The keys: digits are entered as input strings, every other key runs the command of its
 * operation when the command allows it.
 */
public class KeypadUI implements Observer
{

	/**
	 * Indexed by digit value: position 3 holds the id of the key that enters "3".
	 */
	private static final int[] DIGIT_KEY_IDS = { R.id.digit0, R.id.digit1, R.id.digit2,
			R.id.digit3, R.id.digit4, R.id.digit5, R.id.digit6, R.id.digit7, R.id.digit8,
			R.id.digit9 };

	// Key ids and labels in the order of Calculator.Operation; NUMERIC_INPUT has the digit keys.
	private static final int[] OPERATION_KEY_IDS = { 0, R.id.key_decimal_point,
			R.id.key_plus, R.id.key_subtract, R.id.key_multiply, R.id.key_divide,
			R.id.key_clear_entry, R.id.key_backspace, R.id.key_change_sign, R.id.key_result,
			R.id.key_percentage, R.id.key_memory_store, R.id.key_memory_plus,
			R.id.key_memory_subtract, R.id.key_memory_clear, R.id.key_memory_recall,
			R.id.key_clear_all };
	/**
	 * Keeps the same ordinal order as OPERATION_KEY_IDS. Adding, removing or reordering an
	 * Operation needs the same change in both arrays, or keys and labels land on the wrong
	 * operation.
	 */
	private static final int[] OPERATION_LABEL_IDS = { 0, R.string.key_decimal_point,
			R.string.key_plus, R.string.key_subtract, R.string.key_multiply,
			R.string.key_divide, R.string.key_clear_entry, R.string.key_backspace,
			R.string.key_change_sign, R.string.key_result, R.string.key_percentage,
			R.string.key_memory_store, R.string.key_memory_plus,
			R.string.key_memory_subtract, R.string.key_memory_clear,
			R.string.key_memory_recall, R.string.key_clear_all };

	private Calculator calculator;
	private Button decimalPointKey;

	public KeypadUI(Activity activity, final Calculator calculator)
	{
		this.calculator = calculator;
		for (int digit = 0; digit < DIGIT_KEY_IDS.length; digit++)
		{
			// Built once per key, outside the listener, so every click of that key passes the same
			// digit string.
			final String input = Integer.toString(digit);
			activity.findViewById(DIGIT_KEY_IDS[digit]).setOnClickListener(
					new View.OnClickListener()
					{
						public void onClick(View v)
						{
							calculator.execute(input);
						}
					});
		}
		for (final Operation operation : Operation.values())
		{
			if (operation != Operation.NUMERIC_INPUT)
			{
				activity.findViewById(OPERATION_KEY_IDS[operation.ordinal()])
						.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v)
							{
								// Each click gets a new command. When checkDoIt refuses, for
								// example clear all with everything empty, the click does nothing.
								CalculatorCommand command = calculator.getCommandFactory()
										.create(operation);
								if (command.checkDoIt())
								{
									command.doIt();
								}
							}
						});
			}
		}
		decimalPointKey = (Button) activity.findViewById(R.id.key_decimal_point);
		update(null, null);
	}

	/**
	 * @return the label of the key of an operation
	 */
	public static String getLabel(Context context, Operation operation)
	{
		return context.getString(OPERATION_LABEL_IDS[operation.ordinal()]);
	}

	public void update(Observable o, Object arg)
	{
		// Runs from the constructor and on each notification, so a new separator setting shows at
		// once, e.g. "," after switching to decimal comma.
		decimalPointKey.setText(String.valueOf(calculator.getMode().getDecimalSeparator()));
	}
}
