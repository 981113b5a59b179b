/*
 * Turns a lifecycle owner's destruction into an observable signal, and cuts a request off with
 * takeUntil when it fires. takeUntil completes the stream, so the subscriber gets onComplete, not
 * an error.
 */
package com.ixvatro.arms.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Ends a request when the screen that made it is destroyed.
 */
public class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    /**
     * view: the screen (an activity or fragment, or a presenter's view that is one). Anything that
     * has no lifecycle leaves the request as it is.
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(Object view) {
        if (!(view instanceof LifecycleOwner)) {
            return upstream -> upstream;
        }
        final Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        final Observable<Lifecycle.Event> destroyed = Observable.<Lifecycle.Event>create(emitter -> {
            // The owner is already destroyed, so this emits at once: the request ends immediately
            // and no observer is left behind.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            // Disposal can happen on any thread, but the observer is removed on the main thread,
            // the thread subscribeOn below uses to add it.
            emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer)));
        }).subscribeOn(AndroidSchedulers.mainThread());
        return upstream -> upstream.takeUntil(destroyed);
    }
}
