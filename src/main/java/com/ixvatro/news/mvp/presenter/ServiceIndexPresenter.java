/*
 * Loads one news result for a fragment-scoped screen and passes it to the view. The stream is tied
 * to the view's lifecycle through RxLifecycleUtils. The cache mode the caller picks decides
 * whether the view's loading state and error message are touched.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.ServiceIndexContract;

import javax.inject.Inject;

@FragmentScope
public class ServiceIndexPresenter extends BasePresenter<ServiceIndexContract.Model, ServiceIndexContract.View> {
    /**
     * Set after construction by ServiceIndexPresenter_MembersInjector, so it is still null inside
     * the constructor.
     */
    @Inject
    Application mApplication;

    @Inject
    public ServiceIndexPresenter(ServiceIndexContract.Model model, ServiceIndexContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Subscribes to the model's stream for the given cache mode, and each emitted NewsResult
     * reaches the view's onResult.
     */
    public void getData(final int cacheMode) {
        mModel.getData(cacheMode)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>() {

                    @Override
                    public void onNext(NewsResult newsResult) {
                        // In ONLY_CACHE mode the loading state is left alone; any other mode hides
                        // loading before delivering the result.
                        if (cacheMode != RxCacheUtil.ONLY_CACHE) {
                            mRootView.hideLoading();
                        }
                        mRootView.onResult(newsResult);
                    }

                    @Override
                    public void onError(int code) {
                        // Errors in ONLY_CACHE mode change nothing in the view; other modes hide
                        // loading and pass "-1" to showMessage.
                        if (cacheMode != RxCacheUtil.ONLY_CACHE) {
                            mRootView.hideLoading();
                            mRootView.showMessage("-1");
                        }
                    }
                });
    }
}
