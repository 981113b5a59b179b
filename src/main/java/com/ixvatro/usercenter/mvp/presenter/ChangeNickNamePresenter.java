/*
 * Sends a nickname change for the view. It shows loading and subscribes to the model's update
 * Observable bound to the view lifecycle. An OK result is reported to the view. Every result is
 * then passed to UserManager's token handling, which can call back to send the same nickname
 * again. Network errors hide loading and show the numeric code.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.ChangeNickNameContract;

import javax.inject.Inject;

@ActivityScope
public class ChangeNickNamePresenter extends BasePresenter<ChangeNickNameContract.Model, ChangeNickNameContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public ChangeNickNamePresenter(ChangeNickNameContract.Model model, ChangeNickNameContract.View rootView) {
        super(model, rootView);
    }

    /**
     * nickName is final so the anonymous listener below can capture it and resend the identical
     * value.
     */
    public void changeNickName(final String nickName) {
        mRootView.showLoading();
        mModel.getUpdateNickNameObservable(nickName)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        mRootView.hideLoading();
                        // Only an OK result reaches the view. Every result, OK or not, still goes
                        // to handleUserCenterResult below.
                        if (ResultUtil.isOK(result)) {
                            mRootView.onChangeNickNameResult(result);
                        }

                        // Retry once the token has been refreshed
                        UserManager.handleUserCenterResult(result, new UserManager.OnRefreshTokenListener() {
                            @Override
                            public void onSuccess() {
                                // This call starts a new request with its own loading indicator
                                // and subscription. The method keeps no retry counter, so each
                                // later refresh success triggers another send.
                                changeNickName(nickName);
                            }

                            @Override
                            public void onFail() {
                                mRootView.hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The int code is turned into text, so 401 is shown as "401".
                        mRootView.showMessage(code + "");
                    }
                });
    }
}
