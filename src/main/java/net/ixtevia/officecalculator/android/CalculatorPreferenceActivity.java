package net.ixtevia.officecalculator.android;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen. CalculatorPreferences applies each change to the calculator's mode.
 */
public class CalculatorPreferenceActivity extends PreferenceActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
