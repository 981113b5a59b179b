/*
 * Dagger binding that satisfies each injection of ChangeNickNameContract.Model in a component
 * using this module with ChangeNickNameModel.
 */
package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.ChangeNickNameContract;
import com.ixvatro.usercenter.mvp.model.ChangeNickNameModel;

import dagger.Binds;

@dagger.Module
public abstract class ChangeNickNameModule {
    @Binds
    abstract ChangeNickNameContract.Model bindMoel(ChangeNickNameModel model);
}
