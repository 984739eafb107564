/*
 * Mirrors the calculator's scrolling tape in a ListView. Each update rebuilds the adapter from
 * every tape line and selects the last item, so the newest line stays in view. Each line is
 * formatted with the current mode: its number, an optional percentage in parentheses, the key
 * label of its operation and the result marker.
 */
package net.ixtevia.officecalculator.android;

import java.util.Observable;
import java.util.Observer;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.CalculatorMode;
import net.ixtevia.officecalculator.calculator.ScrollingTape.ScrollingTapeLine;

/**
 * The scrolling tape: one list item per tape line, oldest first, scrolled to the newest.
 */
public class ScrollingTapeUI implements Observer
{

	private Activity activity;
	private Calculator calculator;
	private ListView tapeView;
	private ArrayAdapter<String> adapter;

	public ScrollingTapeUI(Activity activity, Calculator calculator)
	{
		this.activity = activity;
		this.calculator = calculator;
		tapeView = (ListView) activity.findViewById(R.id.tape);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
		tapeView.setAdapter(adapter);
		update(null, null);
	}

	/**
	 * Every notification formats all lines anew, so a new mode reaches the old lines too.
	 */
	public void update(Observable o, Object arg)
	{
		adapter.clear();
		for (ScrollingTapeLine line : calculator.getScrollingTape().getLines())
		{
			adapter.add(format(line));
		}
		// Selecting the last index scrolls the list to the newest line.
		tapeView.setSelection(adapter.getCount() - 1);
	}

	private String format(ScrollingTapeLine line)
	{
		// A null line shows as an empty row, which keeps list positions in step with tape
		// positions.
		if (line == null)
		{
			return "";
		}
		CalculatorMode mode = calculator.getMode();
		StringBuilder text = new StringBuilder(line.getNumber().toString(mode));
		if (line.getPercentage() != null)
		{
			text.append(" (").append(line.getPercentage().toString(mode)).append("%)");
		}
		if (line.getOperation() != null)
		{
			// The label comes from KeypadUI, so the tape shows the same symbol as the key, e.g.
			// "12.00 +".
			text.append(' ').append(
					KeypadUI.getLabel(activity, line.getOperation().getOperation()));
		}
		if (line.isResultLine())
		{
			text.append(' ').append(activity.getString(R.string.tape_result));
		}
		return text.toString();
	}
}
