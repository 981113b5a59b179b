/*
 * Dagger module that binds HistoryModel as the implementation supplied wherever
 * HistoryContract.Model is injected.
 */
package com.ixvatro.mine.di.module;

import com.ixvatro.mine.mvp.contract.HistoryContract;
import com.ixvatro.mine.mvp.model.HistoryModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HistoryModule {

    @Binds
    abstract HistoryContract.Model bindMoel(HistoryModel model);
}
