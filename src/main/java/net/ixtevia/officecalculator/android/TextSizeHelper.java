package net.ixtevia.officecalculator.android;

import android.content.res.Resources;

/**
 * Finds the text size at which a given number of characters fits a view's width.
 */
public class TextSizeHelper
{

	private Resources resources;

	public TextSizeHelper(Resources resources)
	{
		this.resources = resources;
	}

	/**
	 * @return the largest text size in px at which textLength characters, each
	 *         characterAspectRatio times the text size wide, fit viewWidthPx, but never above
	 *         maxTextSizePx
	 */
	public int scaleTextVerticallyPx(int textLength, float characterAspectRatio,
			int viewWidthPx, int maxTextSizePx)
	{
		int textSizePx = (int) (viewWidthPx / (textLength * characterAspectRatio));
		return Math.min(textSizePx, maxTextSizePx);
	}

	public float convertPx2Dip(int px)
	{
		return px / resources.getDisplayMetrics().density;
	}
}
