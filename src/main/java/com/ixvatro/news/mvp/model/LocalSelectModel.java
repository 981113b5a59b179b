/*
 * Activity-scoped model that fetches the city menu list. It always uses the RxCacheUtil.CACHE_NET
 * strategy and a fixed key, so callers cannot choose a strategy and there is only one cache entry.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.news.bean.LocalResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.LocalSelectContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class LocalSelectModel extends BaseModel implements LocalSelectContract.Model {

    @Inject
    public LocalSelectModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<LocalResult> getLocalParentCity() {
        Observable<LocalResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getCityMenus();
        // The key takes no arguments, so every call reads and writes the same "localparentcity"
        // entry.
        return mRepositoryManager.obtainCacheService(observable,RxCacheUtil.CACHE_NET,"localparentcity")
                .buildCache(LocalResult.class);
    }

}
