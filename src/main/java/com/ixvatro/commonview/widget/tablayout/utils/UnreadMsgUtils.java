/*
 * Sizes and labels an unread badge, a MsgView placed in a RelativeLayout. show picks a dot, a
 * circle or a pill from the count and always makes the badge visible. setSize forces a square of a
 * given pixel size.
 */
package com.ixvatro.commonview.widget.tablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixvatro.commonview.widget.tablayout.widget.MsgView;

public class UnreadMsgUtils {

	public static void show(MsgView msgView, int num) {
		if (msgView == null) {
			return;
		}

		// The cast requires the badge's parent to be a RelativeLayout; any other layout params
		// type throws ClassCastException here.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
		DisplayMetrics dm = msgView.getResources().getDisplayMetrics();

		msgView.setVisibility(View.VISIBLE);
		// A zero or negative count gives a 5dp dot with no text and no stroke; for example,
		// density 3 gives a 15px square.
		if (num <= 0) {
			//圆点,设置默认宽高
			msgView.setStrokeWidth(0);
			msgView.setText("");
			lp.width = (int) (5 * dm.density);
			lp.height = (int) (5 * dm.density);
			msgView.setLayoutParams(lp);
		} else {
			// Every positive count shares an 18dp height, so one digit gives an 18dp circle.
			lp.height = (int) (18 * dm.density);
			if (num > 0 && num < 10) {//圆
				lp.width = (int) (18 * dm.density);
				msgView.setText(num + "");
			} else if (num > 9 && num < 100) {//圆角矩形,圆角是高度的一半
				// -2 is LayoutParams.WRAP_CONTENT, so the width follows the text plus 6dp of side
				// padding; for example, 42 gives a pill.
				lp.width = -2;
				msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
				msgView.setText(num + "");
			} else {//数字超过两位,显示99+
				lp.width = -2;
				msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
				msgView.setText("99+");
			}
			msgView.setLayoutParams(lp);
		}
	}

	/**
	 * 设置未读消息组件的宽高
	 *
	 * @param msgView 未读消息显示组件
	 * @param size    宽高
	 */
	public static void setSize(MsgView msgView, int size) {
		if (msgView == null) {
			return;
		}

		// The same RelativeLayout parent rule applies as in show; size is raw pixels and is used
		// for both width and height.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();

		lp.width = size;
		lp.height = size;
		msgView.setLayoutParams(lp);
	}

}
