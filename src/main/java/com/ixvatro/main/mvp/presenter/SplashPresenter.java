/*
 * Drives the splash screen. getSplash asks the model for the splash ad and hands the result to the
 * view, and clickSplashAd reports a click by id. Both requests are tied to the view's lifecycle
 * through RxLifecycleUtils and are consumed by RxObserver callbacks. The mModel and mRootView they
 * use come from the constructor arguments passed to BasePresenter.
 */
package com.ixvatro.main.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.main.bean.SplashAdResult;
import com.ixvatro.main.mvp.contract.SplashContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@ActivityScope
public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {
    /**
     * Set by field injection after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Inject
    Application mApplication;
    @Inject
    public SplashPresenter(SplashContract.Model model, SplashContract.View rootView) {
        super(model, rootView);
    }

    public void getSplash() {

        // compose ties this subscription to mRootView's lifecycle through RxLifecycleUtils before
        // the observer attaches.
        mModel.getSplashAd()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<SplashAdResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Calls through to RxObserver so that its own subscription handling still
                        // runs.
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onError(int errorCode) {

                        mRootView.showMessage("");
                    }

                    @Override
                    public void onNext(SplashAdResult splashAdResult) {
                        // Passes the whole result to the view without looking inside it.
                        mRootView.onSplashResult(splashAdResult);
                    }
                });
    }

    public void clickSplashAd(String id) {
        // Sends the click report for the given id; both the response and any error code are
        // received and then ignored.
        mModel.clickSplashAd(id)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onError(int errorCode) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {

                    }
                });
    }
}
