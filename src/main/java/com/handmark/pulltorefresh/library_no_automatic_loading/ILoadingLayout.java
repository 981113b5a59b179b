package com.handmark.pulltorefresh.library_no_automatic_loading;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Define an interface that allows a class to control a Loading Layout.
 */
public interface ILoadingLayout {

	/**
	 * Set the Drawable to be used as the Loading Drawable in the Layout
	 * @param imageDrawable - Drawable to use
	 */
	void setLoadingDrawable(Drawable imageDrawable);

	/**
	 * Set the Typeface used in the Text elements of the Layout.
	 * @param tf - Typeface to use
	 */
	void setTextTypeface(Typeface tf);

	/**
	 * Change the label shown when pulling the Pull-to-Refresh Layout.
	 * 
	 * @param pullLabel - String to display
	 */
	void setPullLabel(CharSequence pullLabel);

	/**
	 * Change the label shown when refreshing the Pull-to-Refresh Layout.
	 * 
	 * @param refreshingLabel - String to display
	 */
	void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Change the label shown when releasing the Pull-to-Refresh Layout.
	 * 
	 * @param releaseLabel - String to display
	 */
	void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set the Last Updated text. This can be used to set custom text, such as
	 * "Not updated in 5 seconds".
	 * 
	 * @param label - Text to display as the 'last updated'
	 */
	void setLastUpdatedLabel(CharSequence label);

}
