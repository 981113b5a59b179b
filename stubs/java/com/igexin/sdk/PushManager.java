// Stand-in for the Getui push SDK (not served): records calls, no network; there is never a
// client id.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;
    private boolean pushOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        // This only sets the flag that toString() reads; no service starts, and no client id ever
        // arrives.
        initialized = true;
    }

    public synchronized void turnOnPush(Context context) {
        pushOn = true;
    }

    public synchronized void turnOffPush(Context context) {
        pushOn = false;
    }

    /** No push service is connected, so there is no client id. */
    public String getClientid(Context context) {
        return null;
    }

    /** Nothing is sent; false tells the caller the feedback did not go out. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    @Override
    public synchronized String toString() {
        return "PushManager(initialized=" + initialized + ", pushOn=" + pushOn + ")";
    }
}
