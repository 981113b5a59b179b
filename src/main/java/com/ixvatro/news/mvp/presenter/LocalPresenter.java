/*
 * Loads a page of local subscription articles and passes it to the view. getLocalList forwards its
 * arguments to the model and binds the request through RxLifecycleUtils with the view. It shows
 * the loading state when the subscription starts. A result or an error hides that state again
 * before the view is told the outcome.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.gov.GovLocalResult;
import com.ixvatro.news.mvp.contract.LocalContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * ================================================
 * Describe: 地方-订阅栏目下的文章列表
 * ================================================
 */
@FragmentScope
public class LocalPresenter extends BasePresenter<LocalContract.Model, LocalContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public LocalPresenter(LocalContract.Model model, LocalContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取订阅地方文章列表
     * @param pageNum
     */
    public void getLocalList(String pageSize, int pageNum) {
        // pageSize is a String and pageNum an int, passed to the model in that same order.
        mModel.getLocalList(pageSize, pageNum)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<GovLocalResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // super.onSubscribe runs first so RxObserver still gets the Disposable;
                        // only then is the loading state shown.
                        mRootView.showLoading();
                    }

                    @Override
                    public void onNext(GovLocalResult result) {
                        mRootView.hideLoading();
                        mRootView.onLocalListResult(result);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The int code is dropped; on any failure the view gets the same fixed
                        // message.
                        mRootView.showMessage("-1");
                    }
                });
    }
}
