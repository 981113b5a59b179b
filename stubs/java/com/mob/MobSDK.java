// Stand-in for MobSDK (not served): records init and the privacy-policy grant; no network.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        MobSDK.context = app != null ? app : context;
    }

    /**
     * The context given to init. Before init it is the running application, as the real SDK has
     * its context from the start (the app reads it before any init call).
     */
    public static synchronized Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context;
    }

    /** Records the answer and reports completion. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        synchronized (MobSDK.class) {
            policyGranted = granted;
        }
        if (callback != null) {
            // Completes at once on the caller's thread and never fails, while the real SDK submits
            // the grant asynchronously and may call onFailure.
            callback.onComplete(null);
        }
    }

    public static synchronized boolean isPolicyGranted() {
        return policyGranted;
    }
}
