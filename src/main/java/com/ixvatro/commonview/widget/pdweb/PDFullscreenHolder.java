/*
 * Black full-screen frame for video. onTouchEvent returns true for every event, so touches that no
 * child takes end here instead of reaching the views behind it.
 */
package com.ixvatro.commonview.widget.pdweb;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The black full-screen frame that holds a page's video while it plays full screen; it keeps
 * touches from reaching the page below.
 */
public class PDFullscreenHolder extends FrameLayout {

    public PDFullscreenHolder(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
