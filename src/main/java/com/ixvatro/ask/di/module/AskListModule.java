/*
 * Dagger module that binds AskListModel wherever AskListContract.Model is requested, without a
 * hand-written provider method.
 */
package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskListContract;
import com.ixvatro.ask.mvp.model.AskListModel;

import dagger.Binds;
import dagger.Module;

/**
 * <pre>
 *     desc   :提问列表
 * </pre>
 */

@Module
public abstract class AskListModule {

    @Binds
    abstract AskListContract.Model bindMoel(AskListModel model);
}
