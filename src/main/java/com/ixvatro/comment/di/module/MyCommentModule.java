/*
 * Dagger module that binds MyCommentModel wherever MyCommentContract.Model is injected.
 */
package com.ixvatro.comment.di.module;

import com.ixvatro.comment.mvp.contract.MyCommentContract;
import com.ixvatro.comment.mvp.model.MyCommentModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MyCommentModule {

    @Binds
    abstract MyCommentContract.Model bindMoel(MyCommentModel model);
}
