/*
 * Provides the login screen's data. Phone login and verification-code requests are handed straight
 * to static UserManager observables. Third-party login is dispatched by a numeric type to a
 * ThirdLoginManager call that reports back through the given listener. The injected repository
 * manager is only passed to the base class; no method here reads it.
 */
package com.ixvatro.usercenter.mvp.model;

import android.content.Context;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.common.ThirdLoginlistener;
import com.ixvatro.usercenter.manager.ThirdLoginManager;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.LoginContract;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * @Description: 登录
 */
@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<LoginResult> phoneLogin(String phone, String verifyCode) {
        // The Observable is returned without being subscribed, so the caller decides when the
        // request starts and where its results are observed.
        return UserManager.getphoneLoginObservable(phone, verifyCode);
    }

    @Override
    public Observable<BaseResult> getPhoneVerifyCode(String phoneNum, String areaCode, String ticket, String randStr) {
        return UserManager.getPhoneVerifyCodeObservable(phoneNum, areaCode, ticket, randStr);
    }

    @Override
    public void thirdLogin(Context context, int type, ThirdLoginlistener listener) {
        // Type 4 starts Weibo, 5 WeChat and 6 QQ login. Any other value matches no case, so
        // nothing starts and the listener is never called.
        switch (type) {
            case 4:
                ThirdLoginManager.loginWeibo(context, listener);
                break;
            case 5:
                ThirdLoginManager.loginWechat(context, listener);
                break;
            case 6:
                ThirdLoginManager.loginQQ(context, listener);
                break;
        }
    }
}
