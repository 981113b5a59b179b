/*
 * Describes one tab through its title, its checked and unchecked text colors, a drawable icon for
 * each state and an icon URL for each state.
 */
package com.ixvatro.commonview.widget.tablayout.listener;

import androidx.annotation.DrawableRes;

public interface CustomTabEntity {

	String getTabTitle();

	String getTabUncheckColor();

	String getTabCheckColor();

	@DrawableRes
	int getTabSelectedIcon();

	@DrawableRes
	int getTabUnselectedIcon();

	String getTabSelectIconUrl();

	String getTabUnSelectIconUrl();

}
