package net.ixtevia.officecalculator.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here: mvn -q test -Dtest=CalculatorLauncher -Dkeys="1 2 + 3 0 ="
 * clicks the keys given by their labels and prints what the app then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorLauncher
{

	@Test
	public void run() throws Exception
	{
		CalculatorDriver driver = new CalculatorDriver();
		String keys = System.getProperty("keys", "");
		if (keys.trim().length() > 0)
		{
			driver.press(keys);
		}
		System.out.println("Keys:    " + keys);
		System.out.println("Display: " + driver.display());
		System.out.println("State:   " + driver.state());
		System.out.println("Tape:");
		for (String line : driver.tape())
		{
			System.out.println("  " + line);
		}
	}
}
