/*
 * Passes the main looper to Handler, so posted work runs on the UI thread.
 */
package com.cysabex.base;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread, whichever thread creates it.
 */
public class MyMainHandler extends Handler {

    public MyMainHandler() {
        super(Looper.getMainLooper());
    }
}
