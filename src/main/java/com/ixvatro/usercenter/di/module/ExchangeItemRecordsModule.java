/*
 * Dagger module whose single binding makes ExchangeItemRecordsModel the object handed out for
 * every request of ExchangeItemRecordsContract.Model.
 */
package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.ExchangeItemRecordsContract;
import com.ixvatro.usercenter.mvp.model.ExchangeItemRecordsModel;

import dagger.Binds;

@dagger.Module
public abstract class ExchangeItemRecordsModule {
    @Binds
    abstract ExchangeItemRecordsContract.Model bindMoel(ExchangeItemRecordsModel model);
}
