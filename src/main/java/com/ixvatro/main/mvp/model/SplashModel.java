/*
 * Fetches the splash ad and reports ad clicks through the Retrofit ApiService that the repository
 * manager supplies. Each call comes back as an RxJava Observable that callers subscribe to.
 */
package com.ixvatro.main.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.main.app.ApiService;
import com.ixvatro.main.bean.ClickSplashAdBody;
import com.ixvatro.main.bean.SplashAdResult;
import com.ixvatro.main.mvp.contract.SplashContract;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

@ActivityScope
public class SplashModel extends BaseModel implements SplashContract.Model {

    @Inject
    public SplashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SplashAdResult> getSplashAd() {

        // Both subscribeOn and observeOn use the io scheduler, so the request runs on an io thread
        // and its result is also delivered there, not on the main thread.
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getSplashAd()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult> clickSplashAd(String id) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .clickSplashAd(new ClickSplashAdBody(id))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
