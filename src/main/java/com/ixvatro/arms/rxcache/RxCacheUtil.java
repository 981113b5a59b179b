/*
 * For a request and a key, builds an observable that joins the network request with the disk store
 * by the chosen strategy. The network branch writes each item to the store before passing it on.
 * The cache branch reads the store on subscription and fails with RxCacheNullException when
 * nothing is there. The result runs on the io scheduler and delivers on the main thread.
 */
package com.ixvatro.arms.rxcache;

import android.app.Application;

import com.ixvatro.arms.rxcache.exception.RxCacheNullException;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request under a cache strategy. Every result that comes from the network is cached under
 * the request's key; the strategy says when the cache is read.
 */
public class RxCacheUtil {
    /** The network only. */
    public static final int ONLY_NET = 0;
    /** The network; the cache when the network fails. */
    public static final int NET_CACHE = 1;
    /** The cache only; RxCacheNullException when it holds nothing. */
    public static final int ONLY_CACHE = 2;
    /** The cache first, when it holds something, then the network. */
    public static final int CACHE_NET = 3;

    /**
     * This must run before caching works; until then nothing is stored or found.
     */
    public static void init(Application application) {
        RxCacheProvider.init(new File(application.getCacheDir(), "rxcache"));
    }

    public static CacheBuilder cache(Observable<?> request, int strategy, String key) {
        return new CacheBuilder(request, strategy, key);
    }

    public static final class CacheBuilder {
        private final Observable<?> request;
        private final int strategy;
        private final String key;

        CacheBuilder(Observable<?> request, int strategy, String key) {
            this.request = request;
            this.strategy = strategy;
            this.key = key;
        }

        /**
         * The results as type, delivered on the main thread.
         */
        @SuppressWarnings("unchecked")
        public <T> Observable<T> buildCache(final Class<T> type) {
            // The request's items are cast to type without a check.
            final Observable<T> net = ((Observable<T>) request).doOnNext(result -> RxCacheProvider.put(key, result));
            // The cache branch is deferred, so the disk is read at subscription rather than when
            // the observable is built.
            final Observable<T> cache = Observable.defer(() -> {
                T cached = RxCacheProvider.get(key, type);
                return cached == null ? Observable.<T>error(new RxCacheNullException(key)) : Observable.just(cached);
            });
            Observable<T> result;
            switch (strategy) {
                case ONLY_CACHE:
                    result = cache;
                    break;
                case NET_CACHE:
                    // If the network fails and the cache is empty too, the original network error
                    // is passed on, not RxCacheNullException.
                    result = net.onErrorResumeNext((Throwable e) -> cache.onErrorResumeNext(Observable.<T>error(e)));
                    break;
                case CACHE_NET:
                    // With A cached and B from the network, the subscriber gets A and then B, and
                    // B replaces A on disk; an empty cache skips straight to the network.
                    result = Observable.concat(cache.onErrorResumeNext(Observable.<T>empty()), net);
                    break;
                default:
                    // Covers ONLY_NET and any unknown strategy value.
                    result = net;
                    break;
            }
            return result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
