/*
 * Dagger module that binds AskReplyModel wherever AskReplyContract.Model is requested, without a
 * hand-written provider method.
 */
package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskReplyContract;
import com.ixvatro.ask.mvp.model.AskReplyModel;

import dagger.Binds;
import dagger.Module;

/**
 * <pre>
 *     desc   :回复列表
 * </pre>
 */

@Module
public abstract class AskReplyModule {

    @Binds
    abstract AskReplyContract.Model bindMoel(AskReplyModel model);
}
