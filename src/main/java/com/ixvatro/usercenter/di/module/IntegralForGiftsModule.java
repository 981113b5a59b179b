/*
 * Dagger binding from the IntegralForGiftsContract.Model interface to IntegralForGiftsModel,
 * avoiding a hand-written provider for the gift screen's model.
 */
package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.IntegralForGiftsContract;
import com.ixvatro.usercenter.mvp.model.IntegralForGiftsModel;

import dagger.Binds;

@dagger.Module
public abstract class IntegralForGiftsModule {
    @Binds
    abstract IntegralForGiftsContract.Model bindModel(IntegralForGiftsModel model);
}
