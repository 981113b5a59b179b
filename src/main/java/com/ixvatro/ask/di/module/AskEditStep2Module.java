/*
 * Dagger module that binds AskEditStep2Model wherever AskEditStep2Contract.Model is requested,
 * without a hand-written provider method.
 */
package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskEditStep2Contract;
import com.ixvatro.ask.mvp.model.AskEditStep2Model;

import dagger.Binds;
import dagger.Module;

/**
 * <pre>
 *     desc   :我要提问2
 * </pre>
 */

@Module
public abstract class AskEditStep2Module {

    @Binds
    abstract AskEditStep2Contract.Model bindMoel(AskEditStep2Model model);
}
