/*
 * Binds MyCollectionContract.Model to MyCollectionModel so components installing this module
 * inject the concrete model for that contract.
 */
package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.MyCollectionContract;
import com.ixvatro.usercenter.mvp.model.MyCollectionModel;

import dagger.Binds;

@dagger.Module
public abstract class MyCollectionModule {
    @Binds
    abstract MyCollectionContract.Model bindMoel(MyCollectionModel model);
}
