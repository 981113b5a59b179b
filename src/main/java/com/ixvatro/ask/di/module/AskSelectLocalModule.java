/*
 * Dagger module that binds AskSelectLocalModel wherever AskSelectLocalContract.Model is requested,
 * with no hand-written provider method needed.
 */
package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskSelectLocalContract;
import com.ixvatro.ask.mvp.model.AskSelectLocalModel;

import dagger.Binds;
import dagger.Module;

/**
 * <pre>
 *     desc   :选择本地领导
 * </pre>
 */

@Module
public abstract class AskSelectLocalModule {

    @Binds
    abstract AskSelectLocalContract.Model bindMoel(AskSelectLocalModel model);
}
