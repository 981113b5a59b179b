/*
 * Drives the item-exchange page with two independent requests. exchangeGoods redeems a reward for
 * the current user, and getGoods loads the details of an item. Both requests go through the model,
 * are tied to the view's lifecycle, and hide the loading indicator before they report to the view.
 * Only exchangeGoods reads the user id from the injected Application, so that field must be set
 * before it is called.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.bean.GoodsDetailsData;
import com.ixvatro.usercenter.bean.IntegralExchangeData;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.IntegralExchangeContract;

import javax.inject.Inject;

/**
 * 物品兑换页
 */
@ActivityScope
public class IntegralExchangePresenter extends BasePresenter<IntegralExchangeContract.Model, IntegralExchangeContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public IntegralExchangePresenter(IntegralExchangeContract.Model model, IntegralExchangeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The view's own exchange-loading hook is called before the request is built. Both callbacks
     * then end the loading state through the general hideLoading.
     */
    public void exchangeGoods(String rewardId) {
        mRootView.onExchangeGoodsLoading();
        // The current user's id is read from the Application at call time and sent along with
        // rewardId.
        String userId = UserManager.getOpenId(mApplication);
        mModel.exchangeGoods(rewardId, userId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<IntegralExchangeData>() {
                    @Override
                    public void onNext(IntegralExchangeData result) {
                        mRootView.hideLoading();
                        // The exchange result goes to onExchangeGoodsMyPointsData, which is the
                        // only view method this request updates on success.
                        mRootView.onExchangeGoodsMyPointsData(result);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        // A failed exchange always shows the fixed text "exchange_net_error",
                        // whatever the error code is. getGoods shows the code itself instead.
                        mRootView.showMessage("exchange_net_error");
                    }
                });
    }

    /**
     * Unlike exchangeGoods, this method starts no loading state and sends no user id. It only
     * forwards the item id to the model.
     */
    public void getGoods(String id) {
        mModel.getGoodsDetails(id)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<GoodsDetailsData>() {
                    @Override
                    public void onNext(GoodsDetailsData integralForGiftsData) {
                        mRootView.hideLoading();
                        mRootView.onGoodsDetails(integralForGiftsData);
                    }

                    @Override
                    public void onError(int errorCode) {
                        // On error, the spinner the view started is hidden before the message is
                        // shown.
                        mRootView.hideLoading();
                        mRootView.showMessage(String.valueOf(errorCode));
                    }
                });
    }
}
