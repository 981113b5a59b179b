/*
 * Serves two data sources. The gift list comes from IntegralApiService through the repository
 * manager, with the RxSchedulers.io_Main transformer. Points come from the static
 * IntegralManager.getMyPoints, and this class applies no scheduler to them.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.common.IntegralApiService;
import com.ixvatro.usercenter.manager.IntegralManager;
import com.ixvatro.usercenter.mvp.contract.IntegralForGiftsContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class IntegralForGiftsModel extends BaseModel implements IntegralForGiftsContract.Model {
    @Inject
    public IntegralForGiftsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Forwards offset and limit unchanged and in order to queryIntegralForGifts.
     */
    @Override
    public Observable<IntegralForGiftsData> getIntegralForGiftsData(String offset, String limit) {
        return mRepositoryManager.obtainRetrofitService( IntegralApiService.class ).queryIntegralForGifts( offset,limit )
                .compose( RxSchedulers.io_Main());
    }

    /**
     * Returns the IntegralManager Observable as it is. MyPointsContract.Model declares the same
     * signature, but this class implements only IntegralForGiftsContract.Model.
     */
    @Override
    public Observable<MyPointsData> getMyPointsData(String userId) {

        return  IntegralManager.getMyPoints(userId);

    }
}
