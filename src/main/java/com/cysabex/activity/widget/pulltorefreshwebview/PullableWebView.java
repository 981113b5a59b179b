/*
 * Tells the layout whether its page sits at the top or the bottom. It also remembers the last
 * vertical scroll offset so that scrollToPx can return to it.
 */
package com.cysabex.activity.widget.pulltorefreshwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The comment page's web view inside a PullToRefreshLayout: it may be pulled down at its top and
 * up at its bottom; more comments keep the place it was scrolled to.
 */
public class PullableWebView extends WebView {
	private int lastScrollY;

	public PullableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean canPullDown() {
		return getScrollY() == 0;
	}

	public boolean canPullUp() {
		// Content height is in page units, so it is scaled to pixels: a height of 1000 at scale 2
		// in an 800-pixel view reaches the bottom from scrollY 1200.
		return getScrollY() >= getContentHeight() * getScale() - getMeasuredHeight();
	}

	/** Back to where the page was when more was asked for. */
	public void scrollToPx() {
		scrollTo(0, lastScrollY);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		lastScrollY = t;
	}
}
