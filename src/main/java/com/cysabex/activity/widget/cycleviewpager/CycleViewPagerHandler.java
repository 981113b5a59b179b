/*
 * A Handler bound to the creating thread's looper that only keeps the Context given to it.
 */
package com.cysabex.activity.widget.cycleviewpager;

import android.content.Context;
import android.os.Handler;

/**
 * 切换图片Handler
 */
public class CycleViewPagerHandler extends Handler {
	Context context;

	public CycleViewPagerHandler(Context context) {
		this.context = context;
	}
}
