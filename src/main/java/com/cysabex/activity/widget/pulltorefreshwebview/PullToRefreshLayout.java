/*
 * Watches touches on their way to the child without taking them, and on a finger lift compares the
 * lift's height with the one recorded at ACTION_DOWN. busy blocks a second request until the
 * listener calls refreshFinish or loadmoreFinish.
 */
package com.cysabex.activity.widget.pulltorefreshwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Holds a PullableWebView: a drag down past the distance while the page is at its top asks for a
 * refresh, a drag up at its bottom for more; the listener reports back with refreshFinish and
 * loadmoreFinish (0 = succeeded).
 */
public class PullToRefreshLayout extends RelativeLayout {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	public static final int SUCCEED = 0;
	private static final float PULL_DISTANCE = 100;
	private OnRefreshListener listener;
	private boolean busy;
	private float downY;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && !busy && listener != null) {
			PullableWebView web = getChildCount() > 0 && getChildAt(0) instanceof PullableWebView
					? (PullableWebView) getChildAt(0) : null;
			// Example: down at y=200 and up at y=350 gives dy=150, past the 100-pixel distance, so
			// onRefresh fires if the page is at its top. Up at y=50 gives -150 and asks for more
			// at the bottom. A child that is not a PullableWebView skips the position check.
			float dy = ev.getY() - downY;
			if (dy > PULL_DISTANCE && (web == null || web.canPullDown())) {
				busy = true;
				listener.onRefresh(this);
			} else if (-dy > PULL_DISTANCE && (web == null || web.canPullUp())) {
				busy = true;
				listener.onLoadMore(this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public void refreshFinish(int refreshResult) {
		busy = false;
	}

	public void loadmoreFinish(int refreshResult) {
		busy = false;
	}
}
