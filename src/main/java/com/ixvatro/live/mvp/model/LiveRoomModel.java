/*
 * Fetches live details for the presenter through a Retrofit service obtained from the repository
 * manager that BaseModel holds.
 */
package com.ixvatro.live.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.live.bean.LiveDetailResult;
import com.ixvatro.live.common.LiveApiService;
import com.ixvatro.live.mvp.contract.LiveRoomContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class LiveRoomModel extends BaseModel implements LiveRoomContract.Model {

    @Inject
    public LiveRoomModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<LiveDetailResult> getLiveDetail(String lid) {
        // The shared io_Main transformer is applied here before returning, so the presenter
        // subscribes without setting schedulers itself. Nothing is requested until someone
        // subscribes.
        return mRepositoryManager.obtainRetrofitService(LiveApiService.class).getLiveDetail(lid)
                .compose(RxSchedulers.io_Main());
    }

}
