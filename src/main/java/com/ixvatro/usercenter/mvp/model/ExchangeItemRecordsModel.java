/*
 * Fetches the exchange log through an IntegralApiService that it obtains from the injected
 * repository manager. It then applies the RxSchedulers.io_Main transformer before returning the
 * Observable to the caller.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.usercenter.bean.ExchangeLogData;
import com.ixvatro.usercenter.common.IntegralApiService;
import com.ixvatro.usercenter.mvp.contract.ExchangeItemRecordsContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ExchangeItemRecordsModel extends BaseModel implements ExchangeItemRecordsContract.Model {
    @Inject
    public ExchangeItemRecordsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Forwards offset, limit, dataType and reqType in this order. The service is requested from
     * mRepositoryManager on every call rather than kept in a field.
     */
    @Override
    public Observable<ExchangeLogData> getExchangeLog(String offset, String limit,String dataType,String reqType) {
        return mRepositoryManager.obtainRetrofitService( IntegralApiService.class ).queryExchangeLog( offset,limit,dataType,reqType )
                .compose( RxSchedulers.io_Main());
    }
}
