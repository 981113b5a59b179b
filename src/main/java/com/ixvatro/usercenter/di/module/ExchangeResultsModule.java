/*
 * Binds ExchangeResultsContract.Model to ExchangeResultsModel, so Dagger injects the
 * implementation wherever the contract's model type is asked for.
 */
package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.ExchangeResultsContract;
import com.ixvatro.usercenter.mvp.model.ExchangeResultsModel;

import dagger.Binds;

@dagger.Module
public abstract class ExchangeResultsModule {
    @Binds
    abstract ExchangeResultsContract.Model bindMoel(ExchangeResultsModel model);
}
