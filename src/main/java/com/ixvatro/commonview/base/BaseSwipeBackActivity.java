/*
 * Wraps each screen in a SwipeBackLayout whose completed swipe calls swipeBack, which by default
 * goes through back. The layout object is made before the base onCreate so setup code there can
 * configure it. It is attached to the activity only in onPostCreate, after the content view has
 * been set. The setters pass straight through to the layout.
 */
package com.ixvatro.commonview.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixvatro.arms.mvp.IPresenter;
import com.ixvatro.commonview.widget.swipeback.SwipeBackLayout;

/**
 * A screen that can be left by dragging its content to the right; the swipe ends in
 * {@link #swipeBack()}. The drag is done by a {@link SwipeBackLayout} wrapped around the content.
 * Swipes that start on an ignored view (a horizontal strip of its own) do not count.
 */
public abstract class BaseSwipeBackActivity<P extends IPresenter> extends BaseStatusBarActivity<P> {
    /**
     * Set at the start of onCreate; the setters below rely on it being there.
     */
    protected SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, because initView (run from there) may already configure it.
        mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onSwipeBack() {
                swipeBack();
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate has set the content, so the attach happens once the
        // content exists.
        mSwipeBackLayout.attachToActivity(this);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        mSwipeBackLayout.setSwipeEnabled(swipeEnabled);
    }

    /**
     * @param swipeFromEdge true to start the swipe only from the left edge
     */
    public void setSwipeFromEdge(boolean swipeFromEdge) {
        mSwipeBackLayout.setSwipeFromEdge(swipeFromEdge);
    }

    public void addIgnoreView(View view) {
        mSwipeBackLayout.addIgnoreView(view);
    }

    /**
     * Called when the swipe-back gesture completes.
     */
    public void swipeBack() {
        // Both the gesture and the back key end in back, so overriding back changes what both of
        // them do.
        back();
    }

    /**
     * Whether the page opens on a full-width image or video under the status bar (topics, the
     * short-video feed); plain pages answer false.
     */
    public boolean isForSWipeImage() {
        // Plain pages keep this default answer.
        return false;
    }
}
