/*
 * Backs the page that lists gifts which can be bought with points. It runs two separate requests:
 * a paged gift list and the user's point balance. Both go through the model and are bound to the
 * view's lifecycle, and both hide the loading indicator on success or failure. Neither request
 * reads the injected Application, because getMyPoints takes the user id from its caller.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.mvp.contract.IntegralForGiftsContract;

import javax.inject.Inject;

/**
 * 积分兑换礼品列表页
 */
@ActivityScope
public class IntegralForGiftsPresenter extends BasePresenter<IntegralForGiftsContract.Model, IntegralForGiftsContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public IntegralForGiftsPresenter(IntegralForGiftsContract.Model model, IntegralForGiftsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * page and flag are passed to the model unchanged. page is read again in the callback to
     * choose between replacing the list and appending to it.
     */
    public void getGiftsData(String page, String flag) {
        mModel.getIntegralForGiftsData(page, flag)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<IntegralForGiftsData>() {
                    @Override
                    public void onNext(IntegralForGiftsData integralCenterData) {
                        mRootView.hideLoading();
                        // An empty or null page means the first load. For example, "" calls
                        // onIntegralForGiftsData, while "3" calls onIntegralForMoreGiftsData.
                        if (TextUtils.isEmpty(page)) {
                            mRootView.onIntegralForGiftsData(integralCenterData);
                        } else {
                            mRootView.onIntegralForMoreGiftsData(integralCenterData);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        // The error code is displayed as decimal text, so 503 shows "503".
                        mRootView.showMessage(String.valueOf(errorCode));
                    }
                });
    }

    /**
     * The caller supplies the user id directly, unlike the other presenters, which look it up
     * through UserManager.
     */
    public void getMyPoints(String userId) {
        mModel.getMyPointsData(userId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<MyPointsData>() {
                    @Override
                    public void onNext(MyPointsData myPointsData) {
                        // The points are delivered before hideLoading runs, which is the reverse
                        // of the order used by the other success callbacks.
                        mRootView.onMyPointsData(myPointsData);
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        // On failure, the view receives the fixed text "getMyPoints" instead of
                        // the error code.
                        mRootView.showMessage("getMyPoints");
                    }
                });
    }
}
