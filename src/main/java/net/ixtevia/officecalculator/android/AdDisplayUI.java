/*
 * Decides at construction whether the activity shows ads, based on whether the calculator holder
 * reports the free variant, and then either fills the ads container with a new ad view or detaches
 * the whole ad layout. The ad view class is loaded by name through reflection. If that class is
 * absent or cannot be built, no view is added and no error is raised.
 */
package net.ixtevia.officecalculator.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class AdDisplayUI
{

	public static final String ADVIEW_CLASS = "com.admob.android.ads.AdView";

	// regelt das anzeigen der werbung
	private Activity activity;
	private boolean freeVariant = true;

	public AdDisplayUI(Activity activity)
	{
		this.activity = activity;
		CalculatorHolder calculatorHolder = CalculatorHolder
				.getInstance(activity);
		// freeVariant must be read before addAdMob runs, because addAdMob branches on it.
		this.freeVariant = calculatorHolder.isFreeVariant();
		addAdMob();

	}

	private void addAdMob()
	{
		LinearLayout adsViewLayout = (LinearLayout) activity
				.findViewById(R.id.ads_layout);
		// If the layout has no ads_layout view, nothing happens in either variant.
		if (adsViewLayout != null)
		{
			if (this.freeVariant)
			{
				LinearLayout adsView = (LinearLayout) activity
						.findViewById(R.id.ads);
				if (adsView != null)
				{
					View adView = createAdViewDynamically(activity);
					if (adView != null)
					{
						adsView.addView(adView);
					}
				}
			} else
			{
				// In the paid variant the whole ads_layout is removed from its parent instead of
				// being left empty.
				ViewGroup parentView = (ViewGroup) adsViewLayout.getParent();
				parentView.removeView(adsViewLayout);
			}
		}
	}

	public View createAdViewDynamically(Activity activity)
	{
		View view = null;
		try
		{
			// This needs a public constructor that takes an Activity. Every listed reflection
			// failure is swallowed, so the method returns null and the caller adds nothing.
			Class<View> adViewClass = (Class<View>) Class.forName(ADVIEW_CLASS);
			Constructor<View> constructor = adViewClass.getConstructor(Activity.class);

			view = constructor.newInstance(activity);
		} catch (ClassNotFoundException e)
		{
		} catch (SecurityException e)
		{
		} catch (NoSuchMethodException e)
		{
		} catch (IllegalArgumentException e)
		{
		} catch (InstantiationException e)
		{
		} catch (IllegalAccessException e)
		{
		} catch (InvocationTargetException e)
		{
		}
		return view;
	}
}
