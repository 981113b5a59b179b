/*
 * Declares the login screen's contract. The verification-code request and phone login return
 * Observables. Third-party login is callback-based instead: it takes a Context, an int type and a
 * ThirdLoginlistener.
 */
package com.ixvatro.usercenter.mvp.contract;

import android.content.Context;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.common.ThirdLoginlistener;

import io.reactivex.Observable;

public interface LoginContract {
    interface View extends IView {

        void onPhoneVerifyCodeResult(BaseResult result);

        void onPhoneLoginResult(LoginResult result);


        /**
         * Gets both the request body and the LoginResult, while the thirdLogin callback in
         * BindPhoneContract gets only the result.
         */
        void onThidrdLoginResult(UserThirdRegisterRequestBody requestBody, LoginResult result);
    }

    interface Model extends IModel {
        Observable<BaseResult> getPhoneVerifyCode(String phone, String areaCode, String type, String identifyCode);

        Observable<LoginResult> phoneLogin(String phone, String verifyCode);

        /**
         * Returns void, so the outcome has to reach the caller through the listener rather than
         * through a stream.
         */
        void thirdLogin(Context context, int type, ThirdLoginlistener listener);
    }
}
