/*
 * Dagger factory for MyCommentModel. create wraps an IRepositoryManager provider, and each get()
 * reads the provider and builds a new model from it.
 */
package com.ixvatro.comment.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCommentModel_Factory implements Factory<MyCommentModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public MyCommentModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public MyCommentModel get() {
        // Builds a new model on every call, with no caching in this class.
        return new MyCommentModel(repositoryManagerProvider.get());
    }

    public static MyCommentModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new MyCommentModel_Factory(repositoryManagerProvider);
    }
}
