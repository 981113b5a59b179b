/*
 * Tells Dagger to supply BindPhoneModel wherever BindPhoneContract.Model is injected, with no
 * provider method body.
 */
package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.BindPhoneContract;
import com.ixvatro.usercenter.mvp.model.BindPhoneModel;

import dagger.Binds;

@dagger.Module
public abstract class BindPhoneModule {
    @Binds
    abstract BindPhoneContract.Model bindMoel(BindPhoneModel model);
}
