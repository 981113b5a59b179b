/*
 * A ViewFlipper that reports visibility changes and window-focus changes to a listener as resume
 * or pause calls. Both sources call the same methods, so the listener can receive repeated resume
 * or pause calls.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

public class CusTomViewFlipper extends ViewFlipper {
    public OnViewListener onViewListener;

    public CusTomViewFlipper(Context context) {
        super(context);
    }

    public CusTomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (onViewListener != null) {
            // Fires for changes to this view or an ancestor. INVISIBLE and GONE both count as
            // pause.
            if (visibility == View.VISIBLE) {
                onViewListener.onViewResume();
            } else {
                onViewListener.onViewOnPause();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (onViewListener != null) {
            // Gaining window focus resumes and losing it pauses, whatever the view's own
            // visibility is.
            if (hasWindowFocus) {
                onViewListener.onViewResume();
            } else {
                onViewListener.onViewOnPause();
            }

        }
    }

    public interface OnViewListener {
        void onViewResume();

        void onViewOnPause();
    }
}
