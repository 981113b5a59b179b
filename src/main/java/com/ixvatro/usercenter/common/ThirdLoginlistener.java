/*
 * Third-party login callback: success gives the registration body and LoginResult, failure gives
 * the error, and showLoading signals progress.
 */
package com.ixvatro.usercenter.common;

import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;

public interface ThirdLoginlistener {
    void onSuccess(UserThirdRegisterRequestBody body, LoginResult loginResult);

    void onFail(Throwable e);

    void showLoading();
}
