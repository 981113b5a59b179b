package com.ixvatro.commonview.base;

import com.ixvatro.arms.mvp.IPresenter;

/**
 * A toolbar screen that can be left with a swipe; the swipe ends in {@link #swipeBack()}.
 */
public abstract class BaseSwipeBackActivity<P extends IPresenter> extends BaseToolBarActivity<P> {

    /**
     * Called when the swipe-back gesture completes.
     */
    public void swipeBack() {
        back();
    }
}
