/*
 * Callback contract that takes the position of a newly selected tab, or of a tab that is selected
 * again.
 */
package com.ixvatro.commonview.widget.tablayout.listener;

public interface OnTabSelectListener {

	void onTabSelect(int position);

	void onTabReselect(int position);
}
