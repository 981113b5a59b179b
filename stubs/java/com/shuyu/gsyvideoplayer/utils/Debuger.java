// Stand-in for GSYVideoPlayer (not served): the player's debug log, on until disabled.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";
    /**
     * On at start here; the library's log stays off until enable().
     */
    private static volatile boolean enabled = true;

    public static void disable() {
        enabled = false;
    }

    public static void printfLog(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    public static void printfError(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }
}
