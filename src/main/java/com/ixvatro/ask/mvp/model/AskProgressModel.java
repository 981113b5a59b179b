/*
 * Loads the question progress list through the Retrofit API service and wraps the request in the
 * repository manager's cache service with the NET_CACHE policy.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.bean.AskProgressResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.AskProgressContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class AskProgressModel extends BaseModel implements AskProgressContract.Model {

    @Inject
    public AskProgressModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AskProgressResult> getList(String sort, String order) {
        Observable<AskProgressResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class).getAskProgressList();
        // The key getAskProgresslist is fixed and the request takes no arguments, so every call
        // reads and writes the same cache entry.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "getAskProgresslist").buildCache(AskProgressResult.class);
    }
}
