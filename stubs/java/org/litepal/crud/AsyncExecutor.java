// Stand-in for LitePal written for this project (not the original library): the object returned
// by the *Async methods. listen() runs the work on a background thread and delivers the result to
// the callback on the main Looper.
package org.litepal.crud;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class AsyncExecutor<C> {
    // One worker thread, so async operations run in the order listen() was called.
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "litepal-async");
            t.setDaemon(true);
            return t;
        }
    });
    private static Handler mainHandler;

    private final Callable<?> work;
    private final Object failure;

    /** failure is what the callback gets when the work throws. */
    AsyncExecutor(Callable<?> work, Object failure) {
        this.work = work;
        this.failure = failure;
    }

    /** Starts the work; callback may be null (the work still runs). */
    public void listen(final C callback) {
        // LitePal starts a new thread for each listen() call, so its operations run in no fixed
        // order.
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = work.call();
                } catch (Exception e) {
                    Log.e("LitePal", "async database operation failed", e);
                    result = failure;
                }
                if (callback == null) return;
                final Object value = result;
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(callback, value);
                    }
                });
            }
        });
    }

    private static synchronized Handler main() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Object callback, Object value) {
        if (callback instanceof FindMultiCallback) {
            ((FindMultiCallback) callback).onFinish((List<Object>) value);
        } else if (callback instanceof FindCallback) {
            ((FindCallback) callback).onFinish(value);
        } else if (callback instanceof SaveCallback) {
            ((SaveCallback) callback).onFinish((Boolean) value);
        } else if (callback instanceof UpdateOrDeleteCallback) {
            ((UpdateOrDeleteCallback) callback).onFinish((Integer) value);
        }
    }
}
