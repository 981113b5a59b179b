/*
 * Runs the login screen: each public method passes user input to the LoginContract model and sends
 * the reply back to the view. Phone login and verification-code requests are Rx streams tied to
 * the view's lifecycle through RxLifecycleUtils. Their RxObserver handlers hide the loading
 * indicator in both onNext and onError. Third-party login instead gets listener callbacks from the
 * model, and each of those callbacks checks the view for null before using it.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.common.ThirdLoginlistener;
import com.ixvatro.usercenter.mvp.contract.LoginContract;

import javax.inject.Inject;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    /**
     * Set after construction by LoginPresenter_MembersInjector, so it is still null while the
     * constructor runs.
     */
    @Inject
    Application mApplication;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Unlike getPhoneVerifyCode, this method never calls showLoading, but both outcomes still call
     * hideLoading.
     */
    public void phoneLogin(String phone, String verifyCode) {
        mModel.phoneLogin(phone, verifyCode)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<LoginResult>() {
                    @Override
                    public void onNext(LoginResult loginResult) {
                        mRootView.hideLoading();
                        mRootView.onPhoneLoginResult(loginResult);
                    }

                    @Override
                    public void onError(int  error) {
                        mRootView.hideLoading();
                        mRootView.showMessage("login");
                    }
                });
    }

    public void getPhoneVerifyCode(String phone, String type, String interfaceRecord) {
        mRootView.showLoading();
        // The first argument is always the literal "3"; the caller's type and interfaceRecord are
        // passed through unchanged.
        mModel.getPhoneVerifyCode("3", phone, type, interfaceRecord)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BaseResult>() {

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mRootView.hideLoading();
                        mRootView.onPhoneVerifyCodeResult(baseResult);
                    }

                    @Override
                    public void onError(int  error) {
                        mRootView.hideLoading();
                        mRootView.showMessage("code");
                    }
                });
    }

    /**
     * Gives the model a listener instead of subscribing to a stream, so the model decides when
     * showLoading, onSuccess and onFail are called.
     */
    public void thirdLogin(Context context, int type){
        mModel.thirdLogin(context, type, new ThirdLoginlistener() {
            @Override
            public void showLoading() {
                if (mRootView != null){
                    mRootView.showLoading();
                }
            }

            @Override
            public void onSuccess(UserThirdRegisterRequestBody thirdRegisterRequestBody, LoginResult loginResult) {
                if (mRootView != null){
                    mRootView.onThidrdLoginResult(thirdRegisterRequestBody, loginResult);
                }
            }


            @Override
            public void onFail(Throwable throwable) {
                // The throwable is dropped; on failure the only feedback is that the loading
                // indicator is hidden.
                if (mRootView != null){
                    mRootView.hideLoading();
                }
            }
        });
    }

}
