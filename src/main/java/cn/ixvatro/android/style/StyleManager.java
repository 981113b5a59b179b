/*
 * Greys out activity windows app-wide through shared static state. init registers lifecycle
 * callbacks once, so every activity's window passes through setStyle(Window) as it is created.
 * setStyle(Window) skips windows whose context class name starts with a white-listed prefix, then
 * hands the decor view to setStyle(View). setStyle(View) reads the dark flag at that moment.
 * Changing the flag or the list later affects only windows styled afterwards, unless a caller
 * restyles the existing ones.
 */
package cn.ixvatro.android.style;

import android.app.Activity;
import android.app.Application;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide dark (grey) style. When it is on, every styled window or view is drawn without
 * colour, except windows of activities whose class name starts with a white-listed prefix.
 */
public class StyleManager {
    /**
     * Read only when a view is styled.
     */
    private static boolean styleDark = false;
    private static final List<String> whiteList = new ArrayList<>();
    private static boolean registered = false;

    /**
     * Styles each activity's window as it is created.
     */
    public static synchronized void init(Application application) {
        // A second init call returns here, so the callbacks are never registered twice;
        // synchronized keeps two concurrent calls from both passing the check.
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setStyle(activity.getWindow());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void setStyleDark(boolean dark) {
        styleDark = dark;
    }

    public static void clearWhiteList() {
        whiteList.clear();
    }

    public static void addWhiteList(String classPrefix) {
        whiteList.add(classPrefix);
    }

    public static void setStyle(Window window) {
        if (window == null) {
            return;
        }
        // For an activity's window this is normally the activity, so the white list matches
        // activity class names.
        Object owner = window.getContext();
        if (owner != null) {
            String name = owner.getClass().getName();
            for (String prefix : whiteList) {
                if (name.startsWith(prefix)) {
                    return;
                }
            }
        }
        setStyle(window.getDecorView());
    }

    public static void setStyle(View view) {
        if (view == null) {
            return;
        }
        if (styleDark) {
            ColorMatrix matrix = new ColorMatrix();
            // A saturation of 0 maps each colour to its grey, and the hardware layer draws the
            // whole view tree through that filter.
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            // Drops the layer, so views greyed earlier draw in colour again.
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
