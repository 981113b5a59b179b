/*
 * One reusable transformer moves a request's work to the io scheduler and its results to the main
 * thread, so callers apply it with compose instead of repeating the two scheduler calls.
 */
package com.ixvatro.commonsdk.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for requests: used as {@code .compose(RxSchedulers.<T>io_Main())}.
 */
public class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * Subscribes (does the work) on the io scheduler and delivers the results on the Android main
     * thread.
     */
    public static <T> ObservableTransformer<T, T> io_Main() {
        // A new transformer is made per call, typed by the caller's T.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn affects the source wherever it sits, while observeOn affects only
                // what follows it, so operators added after compose run on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
