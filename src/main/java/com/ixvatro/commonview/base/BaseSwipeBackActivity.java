package com.ixvatro.commonview.base;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.ixvatro.arms.mvp.IPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A toolbar screen that can be left with a swipe to the right across a third of its width; the
 * swipe ends in {@link #swipeBack()}. Swipes that start on an ignored view (a horizontal strip of
 * its own) do not count.
 */
public abstract class BaseSwipeBackActivity<P extends IPresenter> extends BaseToolBarActivity<P> {
    private boolean swipeEnabled = true;
    private final List<View> ignoreViews = new ArrayList<>();
    private boolean tracking;
    private float downX;
    private float downY;

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void addIgnoreView(View view) {
        ignoreViews.add(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            tracking = swipeEnabled && !onIgnoredView(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && tracking) {
            tracking = false;
            float dx = ev.getRawX() - downX;
            if (dx > getWindow().getDecorView().getWidth() / 3f && Math.abs(ev.getRawY() - downY) < dx / 2) {
                swipeBack();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean onIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : ignoreViews) {
            if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when the swipe-back gesture completes.
     */
    public void swipeBack() {
        back();
    }
}
