package net.ixtevia.officecalculator.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ixtevia.officecalculator.android.TextSizeHelper;

/**
 * A LinearLayout that sizes the text of its child text views to its width: getTextLength()
 * characters of getCharacterAspectRatio() fit the width, and the size never goes above
 * getMaxStateDisplayTextSizePx().
 */
public abstract class AutoChildTextViewSizingLinearLayout extends LinearLayout
{

	public AutoChildTextViewSizingLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AutoChildTextViewSizingLinearLayout(Context context)
	{
		super(context);
	}

	protected abstract float getCharacterAspectRatio();

	protected abstract int getTextLength();

	protected abstract int getMaxStateDisplayTextSizePx();

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw)
		{
			int textSizePx = new TextSizeHelper(getResources()).scaleTextVerticallyPx(
					getTextLength(), getCharacterAspectRatio(), w,
					getMaxStateDisplayTextSizePx());
			for (int i = 0; i < getChildCount(); i++)
			{
				View child = getChildAt(i);
				if (child instanceof TextView)
				{
					((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
				}
			}
		}
	}
}
