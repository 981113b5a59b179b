/*
 * Dagger factory for CommentListModel. create wraps an IRepositoryManager provider, and each get()
 * reads the provider and builds a new model from it.
 */
package com.ixvatro.comment.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentListModel_Factory implements Factory<CommentListModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public CommentListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public CommentListModel get() {
        // Builds a new model on every call, with no caching in this class.
        return new CommentListModel(repositoryManagerProvider.get());
    }

    public static CommentListModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new CommentListModel_Factory(repositoryManagerProvider);
    }
}
