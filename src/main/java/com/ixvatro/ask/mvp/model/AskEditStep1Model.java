/*
 * Submits a filled-in question for the first edit step: submitInfo gets the Retrofit API service
 * from the repository manager held by BaseModel and returns its save call.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.bean.AskSubmitResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.AskEditStep1Contract;
import com.ixvatro.commonsdk.http.RxSchedulers;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class AskEditStep1Model extends BaseModel implements AskEditStep1Contract.Model {

    @Inject
    public AskEditStep1Model(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AskSubmitResult> submitInfo(AskSubmitInfo info) {
        // The io_Main transformer is applied and nothing is cached, so each subscription sends the
        // question again.
        return mRepositoryManager.obtainRetrofitService(AskApiService.class).saveQuestion(info).compose(RxSchedulers.<AskSubmitResult>io_Main());
    }
}
