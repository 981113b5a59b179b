/*
 * Maps MyPointsContract.Model to MyPointsModel, letting Dagger build and inject the implementation
 * for the points screen.
 */
package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.MyPointsContract;
import com.ixvatro.usercenter.mvp.model.MyPointsModel;

import dagger.Binds;

@dagger.Module
public abstract class MyPointsModule {
    @Binds
    abstract MyPointsContract.Model bindModel(MyPointsModel model);
}
