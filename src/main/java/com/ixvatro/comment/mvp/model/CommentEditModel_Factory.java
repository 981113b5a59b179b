/*
 * Dagger factory for CommentEditModel. create wraps an IRepositoryManager provider, and each get()
 * reads the provider and builds a new model from it.
 */
package com.ixvatro.comment.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentEditModel_Factory implements Factory<CommentEditModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public CommentEditModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public CommentEditModel get() {
        // Builds a new model on every call, with no caching in this class.
        return new CommentEditModel(repositoryManagerProvider.get());
    }

    public static CommentEditModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new CommentEditModel_Factory(repositoryManagerProvider);
    }
}
