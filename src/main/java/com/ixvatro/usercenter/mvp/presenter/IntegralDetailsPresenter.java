/*
 * Fetches pages of the current user's points details and sends each page to the view as either the
 * initial list or more data. The constructor receives the model and view. The Application is set
 * afterwards as a field and is used to read the user id, so requests need that field in place.
 * Each request is bound to the view's lifecycle, and both outcomes hide the loading indicator
 * before they touch the view.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.bean.IntegralDetailsData;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.IntegralDetailsContract;

import javax.inject.Inject;

/**
 * 积分详情页
 */
@ActivityScope
public class IntegralDetailsPresenter extends BasePresenter<IntegralDetailsContract.Model, IntegralDetailsContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public IntegralDetailsPresenter(IntegralDetailsContract.Model model, IntegralDetailsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * pageNo and flag are forwarded to the model together with the user id. pageNo is final
     * because the success callback tests it later.
     */
    public void getIntegralDetailsData(final String pageNo, String flag) {
        String userId = UserManager.getOpenId(mApplication);
        mModel.getIntegralDetailsData(pageNo, flag, userId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<IntegralDetailsData>() {
                    @Override
                    public void onNext(IntegralDetailsData integralDetailsData) {
                        mRootView.hideLoading();
                        // An empty or null pageNo marks the initial load. For example, "" goes to
                        // onIntegralDetailsData, while "2" goes to onIntegralDetailsMoreData. This
                        // test differs from the exchange log, which compares the page with "1".
                        if (TextUtils.isEmpty(pageNo)) {
                            mRootView.onIntegralDetailsData(integralDetailsData);
                        } else {
                            mRootView.onIntegralDetailsMoreData(integralDetailsData);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        // The error code is shown as its number in text form, for example "500".
                        mRootView.showMessage(String.valueOf(errorCode));
                    }
                });
    }
}
