/*
 * Callback contract that receives a tab's position and item view when the tab is created, selected
 * or unselected; creation also passes the icon's TextView.
 */
package com.ixvatro.commonview.widget.tablayout.listener;

import android.view.View;
import android.widget.TextView;

public interface OnSlidingTablistener {

	//未被选中
	void onTabUnSelect(int position, View itemView);

	//选中
	void onTabSelect(int position, View itemView);

	//创建
	void onTabCreate(int position, View itemView, TextView iconView);
}
