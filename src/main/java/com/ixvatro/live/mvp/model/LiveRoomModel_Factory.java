/*
 * Creates LiveRoomModel instances for the component, taking a repository manager from its provider
 * on each get.
 */
package com.ixvatro.live.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveRoomModel_Factory implements Factory<LiveRoomModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public LiveRoomModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public LiveRoomModel get() {
        // Each call builds a new model. Sharing one instance depends on the DoubleCheck wrapper
        // the component puts around this factory.
        return new LiveRoomModel(repositoryManagerProvider.get());
    }

    public static LiveRoomModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new LiveRoomModel_Factory(repositoryManagerProvider);
    }
}
