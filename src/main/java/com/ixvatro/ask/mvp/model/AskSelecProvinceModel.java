/*
 * Loads one leader list, always for id "10", through the Retrofit API service and caches it with
 * the NET_CACHE policy.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.AskSelecProvinceContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class AskSelecProvinceModel extends BaseModel implements AskSelecProvinceContract.Model {

    @Inject
    public AskSelecProvinceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AskAreaLeaderResult> getLocalLeader() {
        // The key getLocalLeader carries no id, so it stays apart from AskSelectLocalModel, whose
        // call for the same id "10" is stored under getLocalLeader10.
        Observable<AskAreaLeaderResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class).getLocalMinistryListById("10");
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "getLocalLeader").buildCache(AskAreaLeaderResult.class);
    }
}
