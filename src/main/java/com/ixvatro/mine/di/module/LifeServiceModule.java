/*
 * Dagger module that binds LifeServiceModel as the implementation supplied wherever
 * LifeServiceContract.Model is injected.
 */
package com.ixvatro.mine.di.module;

import com.ixvatro.mine.mvp.contract.LifeServiceContract;
import com.ixvatro.mine.mvp.model.LifeServiceModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LifeServiceModule {

    @Binds
    abstract LifeServiceContract.Model bindMoel(LifeServiceModel model);
}
