/*
 * Records each activity in AppManager from creation until destruction. At creation it also
 * attaches every fragment callback from the ConfigModules to the activity's support
 * FragmentManager. The list is read on each creation, so callbacks added later reach only
 * activities created after that. The other lifecycle hooks do nothing.
 */
package com.ixvatro.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvatro.arms.base.BaseActivity;

import java.util.List;

/**
 * The framework's own activity callbacks: keeps AppManager's list, and registers the ConfigModules'
 * fragment callbacks on each activity that uses fragments.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final AppManager appManager;
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles;

    public ActivityLifecycle(AppManager appManager, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
        this.appManager = appManager;
        this.fragmentLifecycles = fragmentLifecycles;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        appManager.addActivity(activity);
        // An activity outside BaseActivity always counts as using fragments; a BaseActivity can
        // opt out through useFragment().
        boolean useFragment = !(activity instanceof BaseActivity) || ((BaseActivity) activity).useFragment();
        // Only a FragmentActivity has a support FragmentManager, so plain activities are tracked
        // but get no fragment callbacks.
        if (activity instanceof FragmentActivity && useFragment) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
                // Passing true makes the callbacks fire for child fragments nested inside this
                // activity's fragments too.
                fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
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
        // After this, getTopActivity and findActivity no longer return the activity; one already
        // dropped by killActivity or killAll is simply not found.
        appManager.removeActivity(activity);
    }
}
