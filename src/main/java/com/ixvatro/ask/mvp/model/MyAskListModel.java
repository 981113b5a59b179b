/*
 * Loads pages of the my-ask list by type, offset and limit through the Retrofit API service and
 * caches each page with the NET_CACHE policy.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.bean.MyAskListResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.MyAskListContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class MyAskListModel extends BaseModel implements MyAskListContract.Model {

    @Inject
    public MyAskListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<MyAskListResult> getMyAskLst(String type, String offset, String limit) {
        Observable<MyAskListResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class).getMyAskList(type,offset,limit);
        // The key is myask2 plus type and offset, without limit; type "1" at offset "20" gives
        // myask2120, and different page sizes at one offset share that entry.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE,"myask2"+type+offset).buildCache(MyAskListResult.class);
    }
}
