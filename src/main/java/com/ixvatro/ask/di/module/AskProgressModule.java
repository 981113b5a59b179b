/*
 * Dagger module that binds AskProgressModel wherever AskProgressContract.Model is requested,
 * without a hand-written provider method.
 */
package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskProgressContract;
import com.ixvatro.ask.mvp.model.AskProgressModel;

import dagger.Binds;
import dagger.Module;

/**
 * <pre>
 *     desc   :过程跟踪
 * </pre>
 */

@Module
public abstract class AskProgressModule {

    @Binds
    abstract AskProgressContract.Model bindMoel(AskProgressModel model);
}
