/*
 * Drives the bind-phone screen. Each public method starts one model request, composes it with the
 * view's lifecycle binding and relays the outcome to a view callback. The verification-code and
 * bind requests show a loading indicator before they start. Third-party login shows none but hides
 * it in both callbacks. Failures reach the user through showMessage. The injected Application is
 * set after construction and is not read in this class.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.bean.BindPhoneResult;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.mvp.contract.BindPhoneContract;

import javax.inject.Inject;

/**
 * @Description: 绑定手机
 */
@ActivityScope
public class BindPhonePresenter extends BasePresenter<BindPhoneContract.Model, BindPhoneContract.View> {
    /**
     * Field injection runs after the constructor, so mApplication is still null while the
     * constructor executes.
     */
    @Inject
    Application mApplication;

    @Inject
    public BindPhonePresenter(BindPhoneContract.Model model, BindPhoneContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取手机验证码
     */
    public void getPhoneVerifyCode(String zone, String phoneNumber, String ticket, String randStr, String spanId) {
        mRootView.showLoading();

        // A fixed "2" is passed as the first model argument, ahead of the caller's zone, phone
        // number, ticket, random string and span id, in that order.
        mModel.getPhoneVerifyCode("2", zone, phoneNumber, ticket, randStr, spanId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        mRootView.hideLoading();
                        mRootView.onPhoneVerifyCodeResult(result);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // A fixed message string is shown whatever the int error code is.
                        mRootView.showMessage("code");
                    }
                });
    }

    /**
     * 绑定手机
     */
    public void bindPhone(String phoneNum, String verifyCode, String openId, String openTokenType) {
        mRootView.showLoading();

        // The arguments go to the model in the same order they arrive: phone, code, open id, token
        // type.
        mModel.bindPhone(phoneNum, verifyCode, openId, openTokenType)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BindPhoneResult>() {
                    @Override
                    public void onNext(BindPhoneResult result) {
                        mRootView.onBindPhoneResult(result);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("bind");
                    }
                });
    }

    /**
     * 第三方登录
     */
    public void thirdLogin(String openId, String nickName, String openType, String location) {
        // No loading indicator is shown before this request starts.
        mModel.thirdLogin(openId, nickName, openType, location)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<LoginResult>() {
                    @Override
                    public void onNext(LoginResult result) {
                        mRootView.hideLoading();
                        mRootView.onThirdLoginResult(result);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The numeric error code is shown as its decimal text, so 500 becomes
                        // "500".
                        mRootView.showMessage(code + "");
                    }
                });
    }
}
