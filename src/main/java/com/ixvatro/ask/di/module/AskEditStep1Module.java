/*
 * Dagger module that binds AskEditStep1Model wherever AskEditStep1Contract.Model is requested,
 * without a hand-written provider method.
 */
package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskEditStep1Contract;
import com.ixvatro.ask.mvp.model.AskEditStep1Model;

import dagger.Binds;
import dagger.Module;

/**
 * <pre>
 *     desc   :我要提问
 * </pre>
 */

@Module
public abstract class AskEditStep1Module {

    @Binds
    abstract AskEditStep1Contract.Model bindMoel(AskEditStep1Model model);
}
