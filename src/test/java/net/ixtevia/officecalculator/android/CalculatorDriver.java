/*
 * Starts CalculatorActivity through a Robolectric controller after clearing the CalculatorHolder
 * singleton, then drives it as a user would. press finds each button by its visible label in the
 * decor view tree and clicks it. display, state and tape read back the main display, the four
 * state fields and the tape adapter.
 */
package net.ixtevia.officecalculator.android;

import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts CalculatorActivity under Robolectric, presses its keys by label and reads what it shows.
 */
public class CalculatorDriver
{

	public final ActivityController<CalculatorActivity> controller;
	public final CalculatorActivity activity;

	/**
	 * Starts the activity with a new calculator, as in a new process.
	 */
	public CalculatorDriver() throws Exception
	{
		// Clearing the private static instance makes getInstance build a new calculator; without
		// this, state from an earlier test would carry over.
		Field instance = CalculatorHolder.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		controller = Robolectric.buildActivity(CalculatorActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Clicks the keys whose labels are given, separated by spaces.
	 */
	public CalculatorDriver press(String keys)
	{
		for (String label : keys.trim().split("\\s+"))
		{
			// Keys are found by label text, so a key whose label changes, like the decimal point
			// key, is found by its new label.
			Button key = findKey(activity.getWindow().getDecorView(), label);
			assertNotNull("no key " + label, key);
			key.performClick();
		}
		return this;
	}

	private static Button findKey(View view, String label)
	{
		// Searches depth first in child order, and the first matching button wins.
		if (view instanceof Button && ((Button) view).getText().toString().equals(label))
		{
			return (Button) view;
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				Button key = findKey(((ViewGroup) view).getChildAt(i), label);
				if (key != null)
				{
					return key;
				}
			}
		}
		return null;
	}

	public String display()
	{
		return text(R.id.display);
	}

	public String state()
	{
		// Empty fields leave extra spaces, which trim and the collapse to single spaces remove,
		// e.g. "2 5/4" with memory empty and no pending operation.
		return (text(R.id.state_memory) + " " + text(R.id.state_operation) + " "
				+ text(R.id.state_mode) + " " + text(R.id.state_rounding)).trim().replaceAll(
				"\\s+", " ");
	}

	public List<String> tape()
	{
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.tape)).getAdapter();
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			lines.add(String.valueOf(adapter.getItem(i)));
		}
		return lines;
	}

	private String text(int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
