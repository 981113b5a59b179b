/*
 * Lets Dagger resolve IntegralDetailsContract.Model to an IntegralDetailsModel instance, which
 * Dagger itself constructs through its injectable constructor.
 */
package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.IntegralDetailsContract;
import com.ixvatro.usercenter.mvp.model.IntegralDetailsModel;

import dagger.Binds;

@dagger.Module
public abstract class IntegralDetailsModule {
    @Binds
    abstract IntegralDetailsContract.Model bindMoel(IntegralDetailsModel model);
}
