/*
 * Sets the status bar's colour, icon shade and see-through state on an activity's window.
 * setColor, setLightMode and setDarkMode each change only their own setting, so they can be
 * combined. The translucent path instead replaces every system UI flag on the decor view, and it
 * pushes one given view down by the bar height, which is read from the system resources.
 */
package com.ixvatro.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, transparency and icon mode for a screen.
 */
public class StatusBarUtil {

    /**
     * Looks up the platform dimension by name. When the resource is absent the id is 0, so the
     * height is 0 and callers get no offset rather than an exception.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag would override the colour, so it is cleared first. The window must
        // also draw the bar background itself, or setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Dark icons, for light status bars.
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // ORing keeps the other system UI flags as they are. setDarkMode clears only this bit, so
        // the two methods switch it back and forth.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light icons, for dark status bars.
     */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Lets the content draw under a transparent status bar; the view, if any, is pushed below it.
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, 0, needOffsetView);
    }

    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, 0, needOffsetView);
    }

    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }

    private static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Assigns rather than ORs, so any earlier flags are dropped, including the dark-icon bit.
        // Layout-fullscreen lets the content start under the bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Black with the given alpha: 0 leaves the bar fully see-through and 255 makes it opaque.
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        // Only views with margin params can be shifted; other views stay under the bar. The margin
        // grows by the bar height on every call: with a 72 px bar, 0 becomes 72, and a second call
        // makes it 144.
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }
}
