/*
 * Dagger module that binds MyAskListModel wherever MyAskListContract.Model is requested, with no
 * provider method.
 */
package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.MyAskListContract;
import com.ixvatro.ask.mvp.model.MyAskListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MyAskListModule {

    @Binds
    abstract MyAskListContract.Model bindMoel(MyAskListModel model);
}
