/*
 * Computes the calculator display font size in dip from the text length and the view width in
 * pixels, capped by the MaxDisplayTextSize dimension. TextSizeHelper does the scaling and the
 * px-to-dip conversion.
 */
package net.ixtevia.officecalculator.android;

import android.content.Context;

public class CalculatorDisplayTextSizeHelper
{

	private Context context;
	private TextSizeHelper textSizeHelper;

	public CalculatorDisplayTextSizeHelper(Context context)
	{
		this.context = context;
		textSizeHelper = new TextSizeHelper(context.getResources());
	}

	public float calculateTextSizeDip(int textLength, int viewWidthPx)
	{
		// This is the width-to-height ratio assumed for one display character.
		final float characterAspectRatio = 0.52F;
		int displayTextSizePx = textSizeHelper.scaleTextVerticallyPx(textLength,
				characterAspectRatio, viewWidthPx, getMaxDisplayTextSizePx());
		return textSizeHelper.convertPx2Dip(displayTextSizePx);
	}

	protected int getMaxDisplayTextSizePx()
	{

		return (int) context.getResources().getDimension(R.dimen.MaxDisplayTextSize);
	}
}
