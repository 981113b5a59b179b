/*
 * Fetches the user's points for a phone number: it shows the loading indicator, subscribes to the
 * model's stream bound to the view's lifecycle, and then either passes the data to the view or
 * shows a fixed message on error.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.mvp.contract.MyPointsContract;

import javax.inject.Inject;

@ActivityScope
public class MyPointsPresenter extends BasePresenter<MyPointsContract.Model, MyPointsContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public MyPointsPresenter(MyPointsContract.Model model, MyPointsContract.View rootView) {
        super(model, rootView);
    }

    public void getMyPoints(String phone) {
        mRootView.showLoading();
        mModel.getMyPointsData(phone)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<MyPointsData>() {
                    @Override
                    public void onNext(MyPointsData myPointsData) {
                        // Here the data reaches the view before the loading indicator is hidden,
                        // the opposite of the order on the error path.
                        mRootView.onMyPointsData(myPointsData);
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(int error) {
                        // The int error code from RxObserver is not used.
                        mRootView.hideLoading();
                        mRootView.showMessage("getMyPoints");
                    }
                });
    }

}
