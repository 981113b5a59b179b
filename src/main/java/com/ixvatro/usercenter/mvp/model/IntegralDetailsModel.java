/*
 * Loads paged integral details by obtaining IntegralApiService from the repository manager and
 * calling queryIntegralDetails. It then applies the RxSchedulers.io_Main transformer to the
 * resulting Observable.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.usercenter.bean.IntegralDetailsData;
import com.ixvatro.usercenter.common.IntegralApiService;
import com.ixvatro.usercenter.mvp.contract.IntegralDetailsContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class IntegralDetailsModel extends BaseModel implements IntegralDetailsContract.Model {
    @Inject
    public IntegralDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Takes the contract's dataType under the name state and passes it as the last query argument.
     * Offset and limit stay strings and go through untouched.
     */
    @Override
    public Observable<IntegralDetailsData> getIntegralDetailsData(String offset, String limit, String state) {
        return mRepositoryManager.obtainRetrofitService( IntegralApiService.class ).queryIntegralDetails( offset,limit,state )
                .compose( RxSchedulers.io_Main());
    }

}
