/*
 * Dagger module that binds AskEditSuccessModel wherever AskEditSuccessContract.Model is requested,
 * with no hand-written provider method needed.
 */
package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskEditSuccessContract;
import com.ixvatro.ask.mvp.model.AskEditSuccessModel;

import dagger.Binds;
import dagger.Module;

/**
 * <pre>
 *     desc   :我要提问成功
 * </pre>
 */

@Module
public abstract class AskEditSuccessModule {

    @Binds
    abstract AskEditSuccessContract.Model bindMoel(AskEditSuccessModel model);
}
