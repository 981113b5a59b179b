/*
 * Binds every instance to the main looper. The shared instance is made lazily with double-checked
 * locking on a volatile field, and runOnUiThread uses it to post work to the main thread.
 */
package com.ixvatro.commonsdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler。getInstance() 返回共享的单例；需要自己处理消息时可以直接继承。
 */
public class MainHandler extends Handler {

    private static volatile MainHandler sInstance;

    public MainHandler() {
        // The main looper is used whichever thread constructs the handler.
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (sInstance == null) {
            synchronized (MainHandler.class) {
                if (sInstance == null) {
                    sInstance = new MainHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * 在主线程执行：已在主线程时立即同步执行，否则投递到主线程队列
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs synchronously, so the caller sees the effects as soon as this returns.
            runnable.run();
        } else {
            getInstance().post(runnable);
        }
    }
}
