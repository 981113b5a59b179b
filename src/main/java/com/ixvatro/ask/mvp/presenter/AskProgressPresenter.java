/*
 * Loads the progress-query list page by page, and sends the first page and later pages to
 * different view callbacks. getList asks the model for data, binds the stream to the view
 * lifecycle and subscribes. Both the success path and the error path hide the view's loading
 * indicator.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.AskProgressResult;
import com.ixvatro.ask.mvp.contract.AskProgressContract;
import com.ixvatro.commonsdk.http.RxObserver;

import javax.inject.Inject;

/**
 * ================================================
 *
 * @Description: 进度查询presenter
 * ================================================
 */
@ActivityScope
public class AskProgressPresenter extends BasePresenter<AskProgressContract.Model, AskProgressContract.View> {
    /**
     * Set by field injection after the constructor returns, so it is still null inside the
     * constructor.
     */
    @Inject
    Application mApplication;

    @Inject
    public AskProgressPresenter(AskProgressContract.Model model, AskProgressContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取列表
     */
    public void getList(String pageToke, String type) {
        mModel.getList(pageToke, type).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<AskProgressResult>() {
            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                mRootView.showMessage("");
            }

            @Override
            public void onNext(AskProgressResult askListResult) {
                mRootView.hideLoading();
                // A null, empty or "1" token counts as the first page and goes to onGetListResult.
                // A token such as "2", or any other value, goes to onGetMoreListResult.
                if ("1".equals(pageToke) || TextUtils.isEmpty(pageToke)) {
                    mRootView.onGetListResult(askListResult);
                } else {
                    mRootView.onGetMoreListResult(askListResult);
                }
            }
        });
    }


}
