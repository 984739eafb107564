package net.ixtevia.officecalculator.android;

import java.util.Observable;
import java.util.Observer;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.Register;

/**
 * The main display: the input register's value when it holds one, else the accumulator's, in a
 * text size at which the whole number fits the display's width.
 */
public class CalculatorDisplayUI implements Observer
{

	private Calculator calculator;
	private TextView display;
	private CalculatorDisplayTextSizeHelper textSizeHelper;

	public CalculatorDisplayUI(Activity activity, Calculator calculator)
	{
		this.calculator = calculator;
		this.textSizeHelper = new CalculatorDisplayTextSizeHelper(activity);
		display = (TextView) activity.findViewById(R.id.display);
		display.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
		{
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
					int oldLeft, int oldTop, int oldRight, int oldBottom)
			{
				if (right - left != oldRight - oldLeft)
				{
					// Posted: a layout requested while this layout runs would be dropped.
					v.post(new Runnable()
					{
						public void run()
						{
							updateTextSize();
						}
					});
				}
			}
		});
		update(null, null);
	}

	public void update(Observable o, Object arg)
	{
		Register register = calculator.getInputRegister().isEmpty() ? calculator
				.getAccumulator() : calculator.getInputRegister();
		display.setText(register.getValueAsString());
		updateTextSize();
	}

	private void updateTextSize()
	{
		display.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeHelper.calculateTextSizeDip(
				display.getText().length(), display.getWidth()));
	}
}
