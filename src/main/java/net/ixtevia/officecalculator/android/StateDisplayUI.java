/*
 * Fills the four state fields from the calculator on every notification. It shows an indicator
 * when memory holds a value, the key label of the pending binary operation, the decimal places or
 * a floating point marker (plus an auto decimal point marker), and the rounding text. An empty
 * string blanks a field instead of hiding it.
 */
package net.ixtevia.officecalculator.android;

import java.util.Observable;
import java.util.Observer;

import android.app.Activity;
import android.widget.TextView;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.CalculatorMode;
import net.ixtevia.officecalculator.command.BinaryOperation;

/**
 * The state display: memory indicator, the pending operation, the arithmetic mode and the
 * rounding.
 */
public class StateDisplayUI implements Observer
{

	private Activity activity;
	private Calculator calculator;
	private TextView memoryView, operationView, modeView, roundingView;

	public StateDisplayUI(Activity activity, Calculator calculator)
	{
		this.activity = activity;
		this.calculator = calculator;
		memoryView = (TextView) activity.findViewById(R.id.state_memory);
		operationView = (TextView) activity.findViewById(R.id.state_operation);
		modeView = (TextView) activity.findViewById(R.id.state_mode);
		roundingView = (TextView) activity.findViewById(R.id.state_rounding);
		update(null, null);
	}

	public void update(Observable o, Object arg)
	{
		CalculatorMode mode = calculator.getMode();
		memoryView.setText(calculator.getMemoryRegister().isEmpty() ? "" : activity
				.getString(R.string.state_memory));
		BinaryOperation pendingOperation = calculator.getPendingBinaryOperation();
		operationView.setText(pendingOperation == null ? "" : KeypadUI.getLabel(activity,
				pendingOperation.getOperation()));
		// In fixed point the field shows the number of decimal places, e.g. "2"; otherwise it
		// shows the floating point text.
		String modeText = mode.isFixedPointArithmetic() ? String.valueOf(mode
				.getDecimalPlaces()) : activity.getString(R.string.state_floating_point);
		if (mode.useAutoInsertDecimalPoint())
		{
			modeText += " " + activity.getString(R.string.state_auto_decimal_point);
		}
		modeView.setText(modeText);
		// The rounding string array must list its entries in the order of the Rounding enum,
		// because the ordinal picks the entry.
		roundingView.setText(activity.getResources().getStringArray(R.array.state_rounding)[mode
				.getRounding().ordinal()]);
	}
}
