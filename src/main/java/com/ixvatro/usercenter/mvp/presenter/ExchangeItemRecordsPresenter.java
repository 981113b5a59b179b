/*
 * Loads pages of the current user's exchange log and routes each page to the view as either a
 * first page or an appended page. The constructor receives the model and the view. The Application
 * is then set as a field, and getExchangeLog reads the user id from it, so the field must be set
 * before that call. Each request is tied to the view's lifecycle. Every success or error first
 * hides the loading indicator and only then updates the view.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.bean.ExchangeLogData;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.ExchangeItemRecordsContract;

import javax.inject.Inject;

/**
 * 兑换记录列表
 */
@ActivityScope
public class ExchangeItemRecordsPresenter extends BasePresenter<ExchangeItemRecordsContract.Model, ExchangeItemRecordsContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public ExchangeItemRecordsPresenter(ExchangeItemRecordsContract.Model model, ExchangeItemRecordsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * page, pageSize and _sort are passed to the model unchanged as strings. page is final because
     * the observer callback reads it later to choose the view method.
     */
    public void getExchangeLog(final String page, String pageSize, String _sort) {
        // The user id is looked up on every call rather than cached, so a change of user between
        // pages is reflected in the next request.
        String userId = UserManager.getOpenId(mApplication);
        mModel.getExchangeLog(page, pageSize, _sort, userId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<ExchangeLogData>() {
                    @Override
                    public void onNext(ExchangeLogData exchangeLogData) {
                        mRootView.hideLoading();
                        // Only the exact string "1" counts as the first page. For example, "1"
                        // calls onExchangeLogData, while "2", "01" or null call
                        // onExchangeLogMoreData.
                        if ("1".equals(page)) {
                            mRootView.onExchangeLogData(exchangeLogData);
                        } else {
                            mRootView.onExchangeLogMoreData(exchangeLogData);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        // The numeric error code is shown as its decimal text, so code 404 is
                        // displayed as "404".
                        mRootView.showMessage(String.valueOf(errorCode));
                    }
                });
    }
}
