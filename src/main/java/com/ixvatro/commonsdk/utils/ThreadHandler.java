/*
 * One lazily created Handler bound to a single started HandlerThread. Every caller posts to the
 * same looper, so tasks run one after another and a long task delays all later ones.
 */
package com.ixvatro.commonsdk.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 后台线程 Handler 单例。所有任务在同一个 HandlerThread 上按投递顺序依次执行。
 */
public class ThreadHandler extends Handler {

    private static volatile ThreadHandler sInstance;

    private ThreadHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    public static ThreadHandler getInstance() {
        // Double-checked locking. volatile makes the fully built instance visible to other
        // threads, and the inner check stops two threads from each starting a thread.
        if (sInstance == null) {
            synchronized (ThreadHandler.class) {
                if (sInstance == null) {
                    HandlerThread thread = new HandlerThread("ThreadHandler");
                    // The thread is started first so its looper exists when the constructor binds
                    // to it.
                    thread.start();
                    sInstance = new ThreadHandler(thread);
                }
            }
        }
        return sInstance;
    }
}
