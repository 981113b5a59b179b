/*
 * Wraps one Retrofit instance. Service proxies are created on first request and kept in a map
 * keyed by interface; cache requests go straight to RxCacheUtil.
 */
package com.ixvatro.arms.integration;

import com.ixvatro.arms.rxcache.RxCacheUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;

/**
 * Creates each Retrofit service once and hands back the same instance for the same interface.
 */
public class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object instance = services.get(service);
        if (instance == null) {
            instance = retrofit.create(service);
            services.put(service, instance);
        }
        return service.cast(instance);
    }

    @Override
    public RxCacheUtil.CacheBuilder obtainCacheService(Observable<?> request, int strategy, String key) {
        return RxCacheUtil.cache(request, strategy, key);
    }
}
