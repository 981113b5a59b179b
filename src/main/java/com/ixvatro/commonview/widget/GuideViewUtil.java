/*
 * Shows a guide view as an overlay by adding it to, and later removing it from, the activity
 * window's decor view, which is cast to FrameLayout.
 */
package com.ixvatro.commonview.widget;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class GuideViewUtil {
    public static void show(Activity activity, View guideView){
        guideView.bringToFront();
        FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView();
        // Added last, it draws above the activity content; adding a view that already has a parent
        // throws.
        frameLayout.addView(guideView);
    }

    public static void hide(Activity activity,View guideView){
        FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView();
        frameLayout.removeView(guideView);
    }

}
