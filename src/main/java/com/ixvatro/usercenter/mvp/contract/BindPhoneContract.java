/*
 * Declares the contract between the phone-binding screen and its data layer. The Model exposes
 * three requests as RxJava Observables, and the View has one callback per result type: BaseResult,
 * BindPhoneResult and LoginResult.
 */
package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.usercenter.bean.BindPhoneResult;
import com.ixvatro.usercenter.bean.LoginResult;

import io.reactivex.Observable;

public interface BindPhoneContract {
    interface View extends IView {

        void onPhoneVerifyCodeResult(BaseResult result);

        void onBindPhoneResult(BindPhoneResult result);

        void onThirdLoginResult(LoginResult result);
    }

    interface Model extends IModel {
        /**
         * The six strings are passed by BindPhoneModel, unchanged and in this order, to
         * UserManager.getPhoneVerifyCodeObservable.
         */
        Observable<BaseResult> getPhoneVerifyCode(String phone, String areaCode, String type, String seed, String token, String historyToken);

        Observable<BindPhoneResult> bindPhone(String phone, String verifyCode, String openId, String type);

        Observable<LoginResult> thirdLogin(String openId, String name, String icon, String type);

    }
}
