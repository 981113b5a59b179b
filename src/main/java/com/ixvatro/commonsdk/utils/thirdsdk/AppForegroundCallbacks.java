/*
 * Tracks when the app as a whole enters and leaves the foreground by counting started activities
 * minus stopped ones, and reports each change to the analytics singleton it was given. The count
 * going from zero to one fires eventAppStart, and dropping back to zero fires eventAppClose.
 * isBackground is package-visible because FZAnalyticsUtil.init reads it to decide whether to
 * record a start at once.
 */
package com.ixvatro.commonsdk.utils.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixvatro.arms.utils.MLog;

class AppForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    boolean isBackground;
    int count;
    final FZAnalyticsUtil analyticsUtil;

    AppForegroundCallbacks(FZAnalyticsUtil analyticsUtil) {
        this.analyticsUtil = analyticsUtil;
        // Starting in the background state makes the very first activity start count as entering
        // the foreground.
        this.isBackground = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        count++;
        MLog.s("FZAnalyticsUtil:onActivityStarted count:" + count);
        // Example: A starts (count 1, start event), B starts (2), A stops (1), B stops (0, close
        // event); the flag keeps each change from firing twice.
        if (count == 1 && isBackground) {
            isBackground = false;
            //从后台切换到前台
            MLog.s("FZAnalyticsUtil:eventAppStart");
            analyticsUtil.eventAppStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        count--;
        MLog.s("FZAnalyticsUtil:onActivityStopped count:" + count);
        if (count == 0 && !isBackground) {
            isBackground = true;
            //从前台切换到后台
            MLog.s("FZAnalyticsUtil:eventAppClose");
            analyticsUtil.eventAppClose();
        }
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
