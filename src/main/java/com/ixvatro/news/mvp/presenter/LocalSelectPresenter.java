/*
 * Fetches the top-level city list used when the user switches local channels, and hands it to the
 * view. The request is bound through RxLifecycleUtils with the view. Both outcomes hide the
 * loading state before the view gets either the result or an error message.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.LocalResult;
import com.ixvatro.news.mvp.contract.LocalSelectContract;

import javax.inject.Inject;

/**
 * ================================================
 * Describe: 地方界面 切换地方栏目
 * ================================================
 */
@ActivityScope
public class LocalSelectPresenter extends BasePresenter<LocalSelectContract.Model, LocalSelectContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public LocalSelectPresenter(LocalSelectContract.Model model, LocalSelectContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取切换一级城市信息
     */
    public void getLocalParentCity() {
        // The model takes no parameters here, so each call requests the same list.
        mModel.getLocalParentCity()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<LocalResult>() {
                    @Override
                    public void onNext(LocalResult result) {
                        mRootView.hideLoading();
                        mRootView.onLocalParentCityResult(result);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The error code is turned into the message text, so a code of 500 reaches
                        // the view as "500".
                        mRootView.showMessage(""+code);
                    }
                });

    }

}
