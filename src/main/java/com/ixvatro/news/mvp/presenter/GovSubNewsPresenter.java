/*
 * Loads the article list of a subscribed government channel and passes it to the view.
 * getSubNewsList first reads the user's open id through RouterDataManager. It then asks the model
 * for the page and binds the request through RxLifecycleUtils with the view. Success and failure
 * both hide the loading state before the view is told the outcome. This presenter never shows the
 * loading state itself, so that is left to the view or its caller.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.mvp.contract.GovSubNewsContract;
import com.ixvatro.router.RouterDataManager;

import javax.inject.Inject;

/**
 * ================================================
 * Describe: 政务-订阅栏目下的文章列表
 * ================================================
 */
@FragmentScope
public class GovSubNewsPresenter extends BasePresenter<GovSubNewsContract.Model, GovSubNewsContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public GovSubNewsPresenter(GovSubNewsContract.Model model, GovSubNewsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取订阅某栏目下的文章列表
     * @param channelId
     * @param pageNum
     * @param pageSize
     */
    public void getSubNewsList(int channelId, int pageNum, int pageSize) {
        String openId = "";
        // The open id is looked up by method name. A null return leaves the initial default in
        // place. A non-null value that is not a String makes the cast throw ClassCastException.
        Object openIdObj = RouterDataManager.doUserMethod(mApplication, "getOpenId", null);
        if (openIdObj != null){
            openId = (String) openIdObj;
        }

        // The lifecycle transformer is composed before subscribe, so it wraps the whole request.
        mModel.getSubNewsList(channelId, pageNum, pageSize, openId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<GovNewsListResult>() {
                    @Override
                    public void onNext(GovNewsListResult result) {
                        mRootView.hideLoading();
                        mRootView.onGetHomeListResult(result);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The int error code is not passed on; the view gets a fixed message
                        // whatever the failure was.
                        mRootView.showMessage("");
                    }
                });
    }}
