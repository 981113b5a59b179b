/*
 * A ViewPager that swallows certain errors thrown while it decides whether to intercept touches.
 */
package com.cysabex.activity.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WebImageViewPager extends ViewPager{

	public WebImageViewPager(Context context) {
		super(context);
	}
	
	public WebImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// On IllegalArgumentException or ArrayIndexOutOfBoundsException, false is returned, so the
		// event stays with the child.
		boolean result = false;
		try {
			result = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			
		} catch (ArrayIndexOutOfBoundsException e) {
			
		}
		return result;
	}
}
