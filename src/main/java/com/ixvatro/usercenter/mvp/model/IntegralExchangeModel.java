/*
 * Serves goods-detail lookup and goods exchange through two IntegralApiService calls. Each call
 * fetches the service from the repository manager and composes the result with
 * RxSchedulers.io_Main. The two methods share no state in this class, so they can be called in
 * either order.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.usercenter.bean.GoodsDetailsData;
import com.ixvatro.usercenter.bean.IntegralExchangeData;
import com.ixvatro.usercenter.common.IntegralApiService;
import com.ixvatro.usercenter.mvp.contract.IntegralExchangeContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class IntegralExchangeModel extends BaseModel implements IntegralExchangeContract.Model {
    @Inject
    public IntegralExchangeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Forwards both id and code unchanged to exchangeGoods. This class applies no check to either
     * value.
     */
    @Override
    public Observable<IntegralExchangeData> exchangeGoods(String id,String code) {
        return mRepositoryManager.obtainRetrofitService( IntegralApiService.class ).exchangeGoods( id,code )
                .compose( RxSchedulers.io_Main());
    }

    /**
     * Queries goods details by id alone, through the same service and transformer as
     * exchangeGoods.
     */
    @Override
    public Observable<GoodsDetailsData> getGoodsDetails(String id) {
        return mRepositoryManager.obtainRetrofitService( IntegralApiService.class ).queryGoodsDetails( id )
                .compose( RxSchedulers.io_Main());
    }
}
