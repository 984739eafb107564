package net.ixtevia.officecalculator.android.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StateDisplayLinearLayoutTest
{

	@Test
	public void childTextFitsTheWidthUpToTheMaximum()
	{
		StateDisplayLinearLayout layout = new StateDisplayLinearLayout(
				RuntimeEnvironment.getApplication());
		TextView child = new TextView(RuntimeEnvironment.getApplication());
		layout.addView(child);
		// 45 characters of aspect ratio 0.6: 300 px wide gives 300 / 27 = 11 px.
		layout.layout(0, 0, 300, 40);
		assertEquals(11f, child.getTextSize(), 0f);
		// A wide layout is capped at MaxStateDisplayTextSize, 14 px at density 1.
		layout.layout(0, 0, 2700, 40);
		assertEquals(14f, child.getTextSize(), 0f);
	}
}
