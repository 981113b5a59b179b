/*
 * Loads the user's ask list one page at a time, by token and page token, and delivers each page to
 * onGetMyAskListResult. getMyAskList shows the loading indicator, binds the request to the view
 * lifecycle, and hides the indicator on success or error.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.MyAskListResult;
import com.ixvatro.ask.mvp.contract.MyAskListContract;
import com.ixvatro.commonsdk.http.RxObserver;

import javax.inject.Inject;

/**
 * ================================================
 *
 * @Description: 个人中心我的留言列表页面
 * ================================================
 */
@ActivityScope
public class MyAskListPresenter extends BasePresenter<MyAskListContract.Model, MyAskListContract.View> {
    /**
     * Filled by member injection after construction, so it is null while the constructor runs.
     */
    @Inject
    Application mApplication;

    @Inject
    public MyAskListPresenter(MyAskListContract.Model model, MyAskListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取我的留言列表
     */
    public void getMyAskList(String token, String pageToken) {
        mRootView.showLoading();
        // The model also receives a fixed "20". No first-page check happens here, so every page,
        // including "1", goes to onGetMyAskListResult.
        mModel.getMyAskLst(token, pageToken, "20").compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<MyAskListResult>() {
            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                mRootView.showMessage("");
            }

            @Override
            public void onNext(MyAskListResult myAskListResult) {
                mRootView.hideLoading();
                mRootView.onGetMyAskListResult(myAskListResult);
            }
        });
    }


}
