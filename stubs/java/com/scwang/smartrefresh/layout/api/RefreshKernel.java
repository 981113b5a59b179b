package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Operations of the layout handed to headers, footers and subclasses. */
public interface RefreshKernel {
    @NonNull RefreshLayout getRefreshLayout();
    /** None rebounds to 0 first; Refreshing and Loading start a refresh or a load. */
    RefreshKernel setState(@NonNull RefreshState state);
    RefreshKernel moveSpinner(int spinner, boolean isDragging);
    ValueAnimator animSpinner(int endSpinner);
}
