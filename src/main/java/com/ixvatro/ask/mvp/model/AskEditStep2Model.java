/*
 * Loads the two lookup lists that the second edit step offers, fields and domains, through the
 * Retrofit API service. Each request is wrapped in the repository manager's cache service with the
 * NET_CACHE policy under a fixed key.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.AskEditStep2Contract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class AskEditStep2Model extends BaseModel implements AskEditStep2Contract.Model {

    @Inject
    public AskEditStep2Model(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AskFieldResult> getAskFiled() {
        Observable<AskFieldResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class).getFiledList();
        // No argument enters the key, so every call uses the one getAskField entry, which is the
        // same key string AskReplyModel uses.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE,"getAskField").buildCache(AskFieldResult.class);
    }

    @Override
    public Observable<AskDomainResult> getAskDomain() {
        Observable<AskDomainResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class).getDomainList();
        // Same pattern as the field list, under the fixed key getAskDomain.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE,"getAskDomain").buildCache(AskDomainResult.class);
    }
}
