/*
 * Fetches the life-service data through MineApiService and returns it as an Observable composed
 * with RxSchedulers.io_Main. The request is set up for a background thread and delivers on the
 * main thread, where the presenter binds the result to the view.
 */
package com.ixvatro.mine.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.mine.bean.LifeServiceResult;
import com.ixvatro.mine.common.MineApiService;
import com.ixvatro.mine.mvp.contract.LifeServiceContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class LifeServiceModel extends BaseModel implements LifeServiceContract.Model {

    @Inject
    public LifeServiceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<LifeServiceResult> getLifeService() {
        return mRepositoryManager.obtainRetrofitService(MineApiService.class)
                .getLifeService()
                .compose(RxSchedulers.io_Main());
    }
}
