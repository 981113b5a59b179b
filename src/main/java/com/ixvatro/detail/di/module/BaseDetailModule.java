/*
 * Tells Dagger to satisfy any request for BaseDetailContract.Model with the injected
 * BaseDetailModel.
 */
package com.ixvatro.detail.di.module;

import com.ixvatro.detail.mvp.contract.BaseDetailContract;
import com.ixvatro.detail.mvp.model.BaseDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BaseDetailModule {
    //用来提供Model类的实例
    @Binds
    abstract BaseDetailContract.Model bindMoel(BaseDetailModel model);
}
