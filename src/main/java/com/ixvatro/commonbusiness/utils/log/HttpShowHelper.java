/*
 * Puts a draggable 100 by 100 pixel floating button over other apps through WindowManager; tapping
 * it opens HttpShowDialog on the app's top activity. attatch adds the overlay once, guarded by
 * isAttach, and detatch removes it so it can be attached again. The window type is
 * TYPE_APPLICATION_OVERLAY on Android 8.0 and later and TYPE_SYSTEM_ALERT before that, and both
 * need the permission to draw over other apps.
 */
package com.ixvatro.commonbusiness.utils.log;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ixvatro.arms.integration.AppManager;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.commonbusiness.R;

public class HttpShowHelper {
    /**
     * Set before the view is added, so a second attatch returns early; detatch clears it only when
     * a view is present.
     */
    private volatile boolean isAttach;
    WindowManager windowManager;
    WindowManager.LayoutParams params;
    RelativeLayout toucherLayout;
    ImageButton imageButton1;
    int statusBarHeight = -1;

    public void attatch(final Application application){
        if (isAttach) {
            return;
        }
        isAttach = true;
        params = new WindowManager.LayoutParams();
        windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0及以上
            params.type = (WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            //Android 8.0以下
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        params.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE lets key input keep going to the app windows beneath the button.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 0;
        // The button starts at the left edge, 120 pixels from the top.
        params.y = 120;


        params.width = 100;
        params.height = 100;

        toucherLayout = (RelativeLayout) LayoutInflater.from(application).inflate(R.layout.toucherlayout, null);

            windowManager.addView(toucherLayout, params);
            toucherLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Reads the system status bar height so that touch positions, which are screen
        // coordinates, can be shifted into the overlay's coordinates; the value stays -1 if the
        // resource is missing.
        int resourceId = application.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = application.getResources().getDimensionPixelSize(resourceId);
        }

        imageButton1 = (ImageButton) toucherLayout.findViewById(R.id.imageButton1);
        imageButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The top activity serves as the dialog's context; if no activity is tracked, the
                // tap does nothing.
                AppManager appManager = ArmsUtils.obtainAppComponentFromContext(application).appManager();
                Activity topActivity = appManager.getTopActivity();
                if (topActivity!=null){
                    HttpShowDialog httpShowDialog = new HttpShowDialog(topActivity);
                    httpShowDialog.show();
                }
            }
        });
        imageButton1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Centers the 100-pixel button under the finger; for example, a touch at raw (300,
                // 500) with a 60-pixel status bar moves it to x 250 and y 390.
                params.x = (int) event.getRawX()-50;
                params.y = (int) event.getRawY()-50-statusBarHeight;

                    windowManager.updateViewLayout(toucherLayout, params);

                // Returning false leaves the event unconsumed, so the click listener still
                // receives it.
                return false;
            }
        });
    }

    public void detatch(){
        if (toucherLayout!=null){
            isAttach=false;
            // removeView is given the same view that addView received, and the field is then
            // cleared so a second detatch does nothing.
            windowManager.removeView(toucherLayout);
            toucherLayout=null;
        }
    }

}
