package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

/** The content child of the layout and the scrollable view found in it. */
public interface RefreshContent {
    @NonNull View getView();
    View getScrollableView();
    /** True when the content is scrolled to its top. */
    boolean canRefresh();
    /** True when the content is scrolled to its end. */
    boolean canLoadMore();
    void moveSpinner(int spinner);
    /** A listener that scrolls the content along with a closing spinner, or null if not needed. */
    ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner);
}
