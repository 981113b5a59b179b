/*
 * Runs a task once after the next layout pass of a view, using a one-shot global layout listener.
 */
package com.ixvatro.commonsdk.utils;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * View layout helpers.
 */
public final class ScrollUtils {

    private ScrollUtils() {
    }

    /**
     * Runs the runnable once the view has been laid out, then stops listening.
     */
    public static void addOnGlobalLayoutListener(final View view, final Runnable runnable) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The observer is fetched again from the view because the first one can stop being
                // alive. Removing first keeps the task to one run even if it causes another
                // layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }
}
