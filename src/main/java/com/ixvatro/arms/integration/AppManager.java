/*
 * Holds every live activity in a list ordered by creation, so the framework can find the top one,
 * look one up by class, or finish some or all of them. Every method locks the instance, so the
 * list is never read while another thread changes it.
 */
package com.ixvatro.arms.integration;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activities that are alive, in the order they were created.
 */
public class AppManager {
    private final List<Activity> activities = new ArrayList<>();

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The newest activity that is not finishing, or null.
     */
    public synchronized Activity getTopActivity() {
        // The walk goes from the newest entry back: with [A, B] where B is finishing, A is
        // returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    public synchronized Activity findActivity(Class<?> activityClass) {
        for (Activity activity : activities) {
            // The class must match exactly, so a subclass does not match; with several instances
            // the oldest is returned.
            if (activity.getClass().equals(activityClass)) {
                return activity;
            }
        }
        return null;
    }

    public synchronized void killActivity(Class<?> activityClass) {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass().equals(activityClass)) {
                // It is removed through the iterator before finish(), so the loop can continue,
                // and the later onActivityDestroyed finds nothing left to remove.
                it.remove();
                activity.finish();
            }
        }
    }

    public synchronized void killAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
