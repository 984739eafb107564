package net.ixtevia.officecalculator.android.view;

import android.content.Context;
import android.util.AttributeSet;

import net.ixtevia.officecalculator.android.R;

/**
 * StateDisplayLinearLayout extends AutoChildTextViewSizingLinearLayout and
 * supplies the state display text length and character aspect ratio used
 * for the automatic font sizing of its child text views.
 * 
 */
public class StateDisplayLinearLayout extends
		AutoChildTextViewSizingLinearLayout
{
	// Length of the state display text in characters
	public static final int STATE_DISPLAY_TEXT_LENGTH = 45;

	// Character aspect ratio of the state display text. Used to calculate the
	// horizontal size of the view (in characters).
	public static final float STATE_DISPLAY_CHAR_ASPECT_RATIO = 0.6f;

	public StateDisplayLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public StateDisplayLinearLayout(Context context)
	{
		super(context);
	}

	@Override
	protected float getCharacterAspectRatio()
	{
		return STATE_DISPLAY_CHAR_ASPECT_RATIO;
	}

	@Override
	protected int getTextLength()
	{
		// Sizing assumes this many characters at STATE_DISPLAY_CHAR_ASPECT_RATIO must fit the view
		// width. Longer state text needs this raised.
		return STATE_DISPLAY_TEXT_LENGTH;
	}

	@Override
	protected int getMaxStateDisplayTextSizePx()
	{
		// Upper bound, in pixels, for the sized child text; the cast drops any fractional pixel.
		return (int) getContext().getResources().getDimension(
				R.dimen.MaxStateDisplayTextSize);
	}
}
