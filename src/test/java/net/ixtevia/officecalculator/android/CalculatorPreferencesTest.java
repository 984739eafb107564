/*
 * Drives the settings screen from the running calculator. openSettings clicks the only options
 * menu item, checks the started intent and builds that activity. Changing a preference object then
 * writes SharedPreferences and reaches the calculator through CalculatorPreferences. The tests
 * check the display, state and keys right after each change, and that stored values are applied
 * when a calculator is created.
 */
package net.ixtevia.officecalculator.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screen and how its settings reach the calculator.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorPreferencesTest
{

	private static CalculatorPreferenceActivity openSettings(CalculatorDriver driver)
	{
		Menu menu = shadowOf(driver.activity).getOptionsMenu();
		// The menu has only the settings item, at index 0.
		menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
		Intent intent = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(CalculatorPreferenceActivity.class.getName(), intent.getComponent()
				.getClassName());
		return Robolectric.buildActivity(CalculatorPreferenceActivity.class, intent).setup()
				.get();
	}

	@Test
	public void settingChangedOnTheSettingsScreenReachesTheDisplay() throws Exception
	{
		CalculatorDriver driver = new CalculatorDriver().press("1 0 ÷ 3 =");
		assertEquals("3.33", driver.display());
		CalculatorPreferenceActivity settings = openSettings(driver);
		((ListPreference) settings.findPreference("decimal_places")).setValue("4");
		// The new place count applies to the shown value at once: 3.33 becomes 3.3300, not 3.3333,
		// while a new division uses all four places.
		assertEquals("3.3300", driver.display());
		assertEquals("4 5/4", driver.state());
		assertEquals("3.3333", driver.press("1 0 ÷ 3 =").display());

		((ListPreference) settings.findPreference("separators"))
				.setValue("GROUPING_POINT_DECIMAL_COMMA");
		Button decimalPointKey = (Button) driver.activity.findViewById(R.id.key_decimal_point);
		assertEquals(",", decimalPointKey.getText().toString());
		assertEquals("1.234,5000", driver.press("1 2 3 4 , 5").display());
	}

	@Test
	public void storedSettingIsAppliedWhenTheCalculatorIsCreated() throws Exception
	{
		// Written before CalculatorDriver creates the holder, so the first pass over the keys in
		// the CalculatorPreferences constructor reads them.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putString("rounding", "DOWN").putBoolean("auto_decimal_point", true)
				.commit();
		CalculatorDriver driver = new CalculatorDriver();
		assertEquals("2 ADD ↓", driver.state());
		// With rounding down, 2 ÷ 3 = 0.666… becomes 0.66; the auto decimal point turns the typed
		// 200 and 300 into 2.00 and 3.00.
		assertEquals("0.66", driver.press("2 0 0 ÷ 3 0 0 =").display());
	}

	@Test
	public void switchingToFloatingPointConvertsTheRegisters() throws Exception
	{
		CalculatorDriver driver = new CalculatorDriver().press("4 MS 1 2 . 5 +");
		((CheckBoxPreference) openSettings(driver).findPreference("fixed_point_arithmetic"))
				.setChecked(false);
		assertEquals("12.5", driver.display());
		assertEquals("M + FLOAT 5/4", driver.state());
		// The typed 12.5 and the stored 4 survive the switch, and memory recall then completes
		// 12.5 + 4 = 16.5.
		assertEquals("16.5", driver.press("MR =").display());
	}
}
