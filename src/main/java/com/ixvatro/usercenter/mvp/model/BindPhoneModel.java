/*
 * Implements the phone-binding Model by delegating each call to a static UserManager method that
 * returns an Observable. The injected repository manager is only passed to BaseModel and is not
 * used in this class.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.usercenter.bean.BindPhoneResult;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.BindPhoneContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class BindPhoneModel extends BaseModel implements BindPhoneContract.Model {

    @Inject
    public BindPhoneModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Passes all six arguments in order to UserManager.getPhoneVerifyCodeObservable and returns
     * its Observable. No scheduler transformer is applied here, unlike in the
     * IntegralApiService-based models of this package.
     */
    @Override
    public Observable<BaseResult> getPhoneVerifyCode(String phone, String areaCode, String type, String seed, String token, String historyToken) {

        return  UserManager.getPhoneVerifyCodeObservable(phone, areaCode, type, seed, token, historyToken);
    }

    @Override
    public Observable<BindPhoneResult> bindPhone(String phone, String verifyCode, String openId, String type) {
        return UserManager.getBindPhoneObservable(phone, verifyCode, openId, type);
    }

    /**
     * Maps thirdLogin onto UserManager.getThirdRegisterObservable and returns its LoginResult
     * stream as it is.
     */
    @Override
    public Observable<LoginResult> thirdLogin(String openId, String name, String icon, String type) {

       return UserManager.getThirdRegisterObservable(openId,  name ,  icon ,  type);
    }
}
