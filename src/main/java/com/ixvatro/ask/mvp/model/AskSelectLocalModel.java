/*
 * Loads an area list and two leader lists looked up by id, each through the Retrofit API service
 * and each wrapped in the cache service with the NET_CACHE policy. The area list uses the fixed
 * key getAreaList, while both leader lists append their id to the key so that each id keeps its
 * own entry.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.AskSelectLocalContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class AskSelectLocalModel extends BaseModel implements AskSelectLocalContract.Model {

    @Inject
    public AskSelectLocalModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AskAreaLeaderResult> getAreaList(String id) {
        Observable<AskAreaLeaderResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class).getAreaList();
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "getAreaList").buildCache(AskAreaLeaderResult.class);
    }

    @Override
    public Observable<AskAreaLeaderResult> getLeaderList(String cid) {
        Observable<AskAreaLeaderResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class).getLeaderByCid(cid);
        // cid "7" gives the key getLeaderList7; a null cid gives getLeaderListnull, since Java
        // string concatenation writes null as text.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "getLeaderList"+cid).buildCache(AskAreaLeaderResult.class);
    }

    @Override
    public Observable<AskAreaLeaderResult> getLocalLeader(String id) {
        Observable<AskAreaLeaderResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class).getLocalMinistryListById(id);
        // Same scheme: id "10" gives getLocalLeader10, which stays apart from the plain
        // getLocalLeader key that AskSelecProvinceModel uses.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "getLocalLeader"+id).buildCache(AskAreaLeaderResult.class);
    }
}
