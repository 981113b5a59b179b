/*
 * Declares IntegralExchangeModel as the implementation Dagger provides for
 * IntegralExchangeContract.Model in components that install this module.
 */
package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.IntegralExchangeContract;
import com.ixvatro.usercenter.mvp.model.IntegralExchangeModel;

import dagger.Binds;

@dagger.Module
public abstract class IntegralExchangeModule {
    @Binds
    abstract IntegralExchangeContract.Model bindMoel(IntegralExchangeModel model);
}
