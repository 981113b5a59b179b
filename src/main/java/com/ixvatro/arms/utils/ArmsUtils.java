/*
 * Static helpers that reach the framework from any context: the AppComponent through the
 * application object, and dp conversion through DeviceParameter.
 */
package com.ixvatro.arms.utils;

import android.content.Context;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;

/**
 * Reaches the framework from any context of the app.
 */
public class ArmsUtils {
    private ArmsUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        // Going through the application context lets an activity or service context work as well;
        // an application class that is not BaseApplication throws.
        Context application = context.getApplicationContext();
        if (!(application instanceof BaseApplication)) {
            throw new IllegalStateException("The application is not " + BaseApplication.class.getName());
        }
        return ((BaseApplication) application).getAppComponent();
    }

    public static int dip2px(Context context, float dpValue) {
        return DeviceParameter.dip2px(context, dpValue);
    }
}
