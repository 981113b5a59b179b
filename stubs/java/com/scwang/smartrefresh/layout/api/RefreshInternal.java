package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Common part of headers and footers. */
public interface RefreshInternal {
    @NonNull View getView();
    @NonNull SpinnerStyle getSpinnerStyle();
    void setPrimaryColors(int... colors);
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);
    /** Returns how long the finish display lasts in ms; Integer.MAX_VALUE means it closes itself. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
