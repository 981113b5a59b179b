/*
 * Wraps android.util.Log info and error calls so they print only while the static DEBUG flag is
 * true; the flag starts false, so nothing is logged until init(true) runs or DEBUG is set
 * directly.
 */
package com.ixvatro.music.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class TLog {

    public static final String TAG = "MUSIC";

    public static boolean DEBUG = false;

    public static void init(boolean isDebug) {
        DEBUG = isDebug;
    }

    public static void i(String message) {
        if (DEBUG) {
            Log.i(TAG, message);
        }
    }

    public static void i(String tag, String message) {
        if (DEBUG) {
            Log.i(tag, message);
        }
    }

    public static void e(String message) {
        if (DEBUG) {
            Log.e(TAG, message);
        }
    }

    public static void e(String tag, String message) {
        if (DEBUG) {
            Log.e(tag, message);
        }
    }

}
