package net.ixtevia.officecalculator.android;

import java.util.Observable;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.ixtevia.officecalculator.calculator.Calculator;
import net.ixtevia.officecalculator.calculator.CalculatorMode;
import net.ixtevia.officecalculator.calculator.CalculatorMode.GroupingAndDecimalSeparator;
import net.ixtevia.officecalculator.calculator.CalculatorMode.Rounding;

/**
 * Keeps the calculator mode settings in the app's default SharedPreferences. The stored values are
 * applied to the mode when created, and each change of a stored setting is applied and then
 * passed on to the observers.
 */
public class CalculatorPreferences extends Observable implements
		SharedPreferences.OnSharedPreferenceChangeListener
{

	// Keys as in res/xml/preferences.xml
	public static final String FIXED_POINT_ARITHMETIC = "fixed_point_arithmetic";
	public static final String DECIMAL_PLACES = "decimal_places";
	public static final String PRECISION = "precision";
	public static final String ROUNDING = "rounding";
	public static final String AUTO_DECIMAL_POINT = "auto_decimal_point";
	public static final String SEPARATORS = "separators";

	private CalculatorMode mode;

	public CalculatorPreferences(Context context, Calculator calculator)
	{
		this.mode = calculator.getMode();
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		for (String key : new String[] { FIXED_POINT_ARITHMETIC, DECIMAL_PLACES,
				PRECISION, ROUNDING, AUTO_DECIMAL_POINT, SEPARATORS })
		{
			apply(sharedPreferences, key);
		}
		// SharedPreferences holds its listeners weakly; CalculatorHolder keeps this object.
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		apply(sharedPreferences, key);
		setChanged();
		notifyObservers(key);
	}

	/**
	 * Applies one stored setting to the mode; a setting not stored keeps the mode's value.
	 */
	private void apply(SharedPreferences sharedPreferences, String key)
	{
		if (FIXED_POINT_ARITHMETIC.equals(key))
		{
			mode.setFixedPointArithmetic(sharedPreferences.getBoolean(key,
					mode.isFixedPointArithmetic()));
		} else if (DECIMAL_PLACES.equals(key))
		{
			mode.setDecimalPlaces(Integer.parseInt(sharedPreferences.getString(key,
					String.valueOf(mode.getDecimalPlaces()))));
		} else if (PRECISION.equals(key))
		{
			mode.setPrecision(Integer.parseInt(sharedPreferences.getString(key,
					String.valueOf(mode.getPrecision()))));
		} else if (ROUNDING.equals(key))
		{
			mode.setRounding(Rounding.valueOf(sharedPreferences.getString(key,
					mode.getRounding().name())));
		} else if (AUTO_DECIMAL_POINT.equals(key))
		{
			mode.setAutoInsertDecimalPoint(sharedPreferences.getBoolean(key,
					mode.isAutoInsertDecimalPoint()));
		} else if (SEPARATORS.equals(key))
		{
			mode.setGroupingAndDecimalSeparator(GroupingAndDecimalSeparator
					.valueOf(sharedPreferences.getString(key, mode
							.getGroupingAndDecimalSeparator().name())));
		}
	}
}
