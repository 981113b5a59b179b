/*
 * Maps the EditUserInfoContract.Model interface to its EditUserInfoModel implementation, so Dagger
 * can build it by constructor injection.
 */
package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.EditUserInfoContract;
import com.ixvatro.usercenter.mvp.model.EditUserInfoModel;

import dagger.Binds;

@dagger.Module
public abstract class EditUserInfoModule {
    @Binds
    abstract EditUserInfoContract.Model bindMoel(EditUserInfoModel model);
}
