/*
 * Shows a single-line TextView bar inside the nearest FrameLayout around an anchor view, pushed
 * down so that it lines up with the anchor's top, and removes it after a delay. make finds the
 * FrameLayout once. show adds the view if it is not already there and restarts the hide timer. The
 * timer calls dismiss, and dismiss posts the removal to a Handler on the main looper that all bars
 * share. Both runnables belong to one instance, so removeCallbacks cancels only this bar's pending
 * work.
 */
package com.ixvatro.commonview.widget.snackBar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvatro.commonview.R;

/**
 * A one-line message bar shown over the top edge of a view (for example "又为您推荐了5条内容" above a
 * news list) and hidden again after its duration.
 * <p>
 * Durations follow Snackbar: {@link #LENGTH_SHORT} (-1), {@link #LENGTH_LONG} (0),
 * {@link #LENGTH_INDEFINITE} (-2, stays until {@link #dismiss()}), or a time in milliseconds.
 */
public class PSnackBar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /**
     * Example: LENGTH_SHORT (-1) waits 1500 ms, LENGTH_LONG (0) waits 2750 ms, and a duration of
     * 3000 waits 3000 ms.
     */
    private static final int SHORT_MILLIS = 1500;
    private static final int LONG_MILLIS = 2750;
    /**
     * Hiding and removal run on the main looper, so they happen even when the bar's page is no
     * longer attached, and never inside a layout pass of the bar's parent.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Null when no FrameLayout encloses the anchor; show checks this before doing anything.
     */
    private final ViewGroup parent;
    private final View anchor;
    private final TextView view;
    private final int duration;
    /**
     * Goes through dismiss, so a timed hide takes the same deferred removal path as a manual one.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private final Runnable removeRunnable = new Runnable() {
        @Override
        public void run() {
            // The parent check means a removal that runs after the view has already left its
            // parent, or was never added, does nothing.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    };

    private PSnackBar(ViewGroup parent, View anchor, CharSequence text, int duration) {
        this.parent = parent;
        this.anchor = anchor;
        this.duration = duration;
        // The anchor is dereferenced here, so make needs a non-null anchor; the colours come from
        // this library's resources.
        Context context = anchor.getContext();
        view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextColor(context.getResources().getColor(R.color.white));
        view.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
    }

    /**
     * Makes a bar for anchor. The bar is placed in the nearest FrameLayout around anchor (anchor
     * itself if it is one); without such a parent show() does nothing.
     */
    public static PSnackBar make(View anchor, CharSequence text, int duration) {
        return new PSnackBar(findParent(anchor), anchor, text, duration);
    }

    private static ViewGroup findParent(View view) {
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                return (ViewGroup) current;
            }
            // The walk stops when a parent is not a View, such as the view hierarchy's root, and
            // then returns null.
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return null;
    }

    public void show() {
        if (parent == null) {
            return;
        }
        // When the bar is already attached, including while a removal is still pending, it is not
        // added again; only the timer restarts.
        if (!isShown()) {
            int height = (int) anchor.getResources().getDimension(R.dimen.psnackbar_height);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP);
            // The offset is measured once, when the bar is added, so the bar does not follow the
            // anchor if it moves later.
            params.topMargin = topOffset();
            parent.addView(view, params);
        }
        MAIN.removeCallbacks(hideRunnable);
        // Cancelling the pending removal keeps a bar that was dismissed and then shown again
        // before the removal ran.
        MAIN.removeCallbacks(removeRunnable);
        if (duration != LENGTH_INDEFINITE) {
            MAIN.postDelayed(hideRunnable, duration == LENGTH_SHORT ? SHORT_MILLIS
                    : duration == LENGTH_LONG ? LONG_MILLIS : duration);
        }
    }

    /**
     * Distance from the parent's top to the anchor's top, so the bar covers the anchor's top edge.
     */
    private int topOffset() {
        // When the anchor is itself the FrameLayout, the bar sits at the parent's top with no
        // margin.
        if (anchor == parent) {
            return 0;
        }
        int[] anchorLocation = new int[2];
        int[] parentLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        parent.getLocationInWindow(parentLocation);
        // Example: anchor top at y=300 in the window, parent top at y=100, so the margin is 200;
        // an anchor above the parent's top gives 0.
        return Math.max(0, anchorLocation[1] - parentLocation[1]);
    }

    /**
     * Hides the bar. The view leaves its parent on the next main-looper turn, once any layout pass
     * that called this (a list's onScrolled during its layout) is over.
     */
    public void dismiss() {
        MAIN.removeCallbacks(hideRunnable);
        MAIN.removeCallbacks(removeRunnable);
        // Posting, not removing at once, delays removal until the current main-looper message
        // ends.
        MAIN.post(removeRunnable);
    }

    public boolean isShown() {
        // True from addView until removeRunnable runs, including while that removal is still
        // pending.
        return view.getParent() != null;
    }
}
