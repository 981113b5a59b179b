package com.ixvatro.arms.integration;

import com.ixvatro.arms.rxcache.RxCacheUtil;

import io.reactivex.Observable;

/**
 * Hands the models their Retrofit services, and cached forms of their requests.
 */
public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    /**
     * The request under one of RxCacheUtil's strategies, its results cached under key.
     */
    RxCacheUtil.CacheBuilder obtainCacheService(Observable<?> request, int strategy, String key);
}
