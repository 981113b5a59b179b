/*
 * Submits a BrokeSubmitData payload through the submitBroke call of MineApiService. The BaseResult
 * comes back as an Observable composed with RxSchedulers.io_Main. The payload is passed on exactly
 * as given, with no checks or added fields here.
 */
package com.ixvatro.mine.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.mine.bean.BrokeSubmitData;
import com.ixvatro.mine.common.MineApiService;
import com.ixvatro.mine.mvp.contract.NewsbiaoLiaoContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class NewsbiaoLiaoModel extends BaseModel implements NewsbiaoLiaoContract.Model {

    @Inject
    public NewsbiaoLiaoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResult> submit(BrokeSubmitData data) {
        return mRepositoryManager.obtainRetrofitService(MineApiService.class)
                .submitBroke(data)
                .compose(RxSchedulers.io_Main());
    }
}
