/*
 * Tells Dagger to use LoginModel wherever LoginContract.Model is injected, without writing a
 * provider method.
 */
package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.LoginContract;
import com.ixvatro.usercenter.mvp.model.LoginModel;

import dagger.Binds;

@dagger.Module
public abstract class LoginModule {
    @Binds
    abstract LoginContract.Model bindMoel(LoginModel model);
}
