/*
 * Builds the calculator screen. Each time it is created, it takes the process-wide calculator and
 * dispatcher from CalculatorHolder and gives them new display, state, tape and keypad parts bound
 * to this activity's views, so a re-created activity shows the running calculation. The options
 * menu has one settings item, which opens CalculatorPreferenceActivity.
 */
package net.ixtevia.officecalculator.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import net.ixtevia.officecalculator.calculator.Calculator;

/**
 * The start activity: joins the calculator of the process to the UI parts of its layout.
 */
public class CalculatorActivity extends Activity
{

	private static final int MENU_SETTINGS = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before the UI parts are built, because each part looks up its
		// views by id in this activity.
		setContentView(R.layout.main);
		CalculatorHolder calculatorHolder = CalculatorHolder.getInstance(this);
		Calculator calculator = calculatorHolder.getCalculator();
		NotificationDispatcher notificationDispatcher = calculatorHolder
				.getNotificationDispatcher();
		// Each setter replaces the part handed over by an earlier activity.
		notificationDispatcher.setCalculatorDisplayUI(new CalculatorDisplayUI(this, calculator));
		notificationDispatcher.setStateDisplayUI(new StateDisplayUI(this, calculator));
		notificationDispatcher.setScrollingTapeUI(new ScrollingTapeUI(this, calculator));
		notificationDispatcher.setKeypadUI(new KeypadUI(this, calculator));
		new AdDisplayUI(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(Menu.NONE, MENU_SETTINGS, Menu.NONE, R.string.settings);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == MENU_SETTINGS)
		{
			startActivity(new Intent(this, CalculatorPreferenceActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
