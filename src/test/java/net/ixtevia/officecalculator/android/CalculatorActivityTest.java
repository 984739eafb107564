/*
 * Runs the whole app under Robolectric through CalculatorDriver, which resets the calculator
 * singleton and starts a fresh activity for each test. The tests press keys by their labels and
 * compare the main display, the joined state fields and the tape texts with expected strings.
 * Those strings assume the default mode of two fixed decimal places. Two tests use native graphics
 * so that measured sizes and positions are real.
 */
package net.ixtevia.officecalculator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.admob.android.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, the ad area, the keypad with the main display, the state display and the tape,
 * through the activity's own views.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest
{

	@Test
	public void startJoinsTheParts() throws Exception
	{
		// 12 + 30 = gives 42, shown with the default two decimal places.
		assertEquals("42.00", new CalculatorDriver().press("1 2 + 3 0 =").display());
	}

	@Test
	public void freeVariantShowsTheAdStandIn() throws Exception
	{
		ViewGroup ads = (ViewGroup) new CalculatorDriver().activity.findViewById(R.id.ads);
		assertEquals(1, ads.getChildCount());
		assertEquals("Ad", ((AdView) ads.getChildAt(0)).getText().toString());
	}

	@Test
	public void paidVariantRemovesTheAdAreaAndTheCalculationSurvivesRecreation()
			throws Exception
	{
		CalculatorDriver driver = new CalculatorDriver().press("1 2 +");
		// The flag is private and has no setter, so reflection flips it on the shared holder
		// before the activity is re-created.
		Field freeVariant = CalculatorHolder.class.getDeclaredField("freeVariant");
		freeVariant.setAccessible(true);
		freeVariant.set(CalculatorHolder.getInstance(driver.activity), false);
		driver.controller.recreate();
		CalculatorActivity activity = driver.controller.get();
		assertNull(activity.findViewById(R.id.ads_layout));
		assertEquals("12.00", ((TextView) activity.findViewById(R.id.display)).getText()
				.toString());
		// only the new activity's views follow the calculator
		activity.findViewById(R.id.digit3).performClick();
		assertEquals("3.00", ((TextView) activity.findViewById(R.id.display)).getText()
				.toString());
		// The old activity's display still shows 12.00, because the dispatcher now updates only
		// the new activity's views.
		assertEquals("12.00", driver.display());
	}

	@Test
	public void chainOfOperationsRunsLeftToRight() throws Exception
	{
		// There is no precedence: 2 + 3 is done first, giving 5, then 5 × 4 = 20.
		assertEquals("20.00", new CalculatorDriver().press("2 + 3 × 4 =").display());
	}

	@Test
	public void percentageKey() throws Exception
	{
		// 5 % after 200 + adds 5 percent of 200: 200 + 10 = 210.
		assertEquals("210.00", new CalculatorDriver().press("2 0 0 + 5 %").display());
	}

	@Test
	public void memoryKeys() throws Exception
	{
		CalculatorDriver driver = new CalculatorDriver().press("5 MS 2 M+ 1 M− CE MR");
		// Store 5, add 2 to get 7, subtract 1 to get 6; CE clears the input, so MR shows 6. The
		// state begins with the memory indicator M.
		assertEquals("6.00", driver.display());
		assertEquals("M 2 5/4", driver.state());
		driver.press("MC CE MR");
		assertEquals("0.00", driver.display());
		// After MC the memory is empty: recall shows 0.00 and the M indicator is gone.
		assertEquals("2 5/4", driver.state());
	}

	@Test
	public void errorsAreShown() throws Exception
	{
		CalculatorDriver driver = new CalculatorDriver().press("1 ÷ 0 =");
		// 1 ÷ 0 gives a positive overflow; 0 ÷ 0 shows as ERROR.
		assertEquals("+OVERFLOW", driver.display());
		assertEquals("ERROR", driver.press("C 0 ÷ 0 =").display());
	}

	@Test
	public void clearAllEmptiesEverything() throws Exception
	{
		CalculatorDriver driver = new CalculatorDriver().press("1 2 + 3 0 = 5 MS 7 +");
		driver.press("C");
		assertEquals("0.00", driver.display());
		assertEquals("2 5/4", driver.state());
		// C clears the registers, memory, pending operation and tape, so only the mode fields
		// remain in the state.
		assertEquals(Collections.emptyList(), driver.tape());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void displayTextShrinksToFitItsWidth() throws Exception
	{
		CalculatorDriver driver = new CalculatorDriver();
		TextView display = (TextView) driver.activity.findViewById(R.id.display);
		// 320 px wide at density 1: 4 characters are capped at MaxDisplayTextSize (40sp),
		// 16 characters get 320 / (16 * 0.52) = 38 px.
		assertEquals(40f, display.getTextSize(), 0f);
		assertTrue(display.getHeight() >= display.getLineHeight());
		driver.press("1 2 3 4 5 6 7 8 9 0");
		assertEquals("1,234,567,890.00", driver.display());
		assertEquals(38f, display.getTextSize(), 0f);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void smallScreenShowsTheWholeKeypadTheDisplayAndTheNewestTapeLine()
			throws Exception
	{
		CalculatorDriver driver = new CalculatorDriver().press("1 2 + 3 0 =");
		shadowOf(Looper.getMainLooper()).idle();
		View content = driver.activity.findViewById(android.R.id.content);
		View lastKey = driver.activity.findViewById(R.id.key_result);
		int[] contentAt = new int[2], lastKeyAt = new int[2];
		content.getLocationInWindow(contentAt);
		lastKey.getLocationInWindow(lastKeyAt);
		// The bottom of the result key must lie inside the content area, so no key is cut off.
		assertTrue(lastKeyAt[1] + lastKey.getHeight() <= contentAt[1] + content.getHeight());
		TextView display = (TextView) driver.activity.findViewById(R.id.display);
		assertTrue(display.getHeight() >= display.getLineHeight());
		ListView tape = (ListView) driver.activity.findViewById(R.id.tape);
		// 12 + 30 = leaves three tape lines, so last visible position 2 is the newest line.
		assertEquals(2, tape.getLastVisiblePosition());
		assertTrue(tape.getHeight() >= tape.getChildAt(tape.getChildCount() - 1).getHeight());
	}

	@Test
	public void stateDisplayShowsMemoryAndPendingOperation() throws Exception
	{
		CalculatorDriver driver = new CalculatorDriver().press("5 MS 2 +");
		assertEquals("M + 2 5/4", driver.state());
		// 45 characters of aspect ratio 0.6 fit 320 px at 11 px.
		assertEquals(11f, ((TextView) driver.activity.findViewById(R.id.state_mode))
				.getTextSize(), 0f);
	}

	@Test
	public void tapeListsTheCalculation() throws Exception
	{
		CalculatorDriver driver = new CalculatorDriver().press("1 2 + 3 0 =");
		// After 12 + 30 =, the tape holds the first operand with +, the second with =, and the
		// result with the result marker.
		assertEquals(Arrays.asList("12.00 +", "30.00 =", "42.00 *"), driver.tape());
		driver.press("2 0 0 + 5 %");
		// Index 4 is the percentage line: 5 % of 200 is 10, with the typed 5 in parentheses.
		assertEquals("10.00 (5.00%) %", driver.tape().get(4));
		assertEquals(6, driver.tape().size());
		driver.press("C");
		assertEquals(Collections.emptyList(), driver.tape());
	}
}
