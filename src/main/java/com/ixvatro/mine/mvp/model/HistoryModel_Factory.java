/*
 * Supplies HistoryModel instances for injection. The provider itself is stored rather than its
 * value, so the model gets whatever the provider returns when get() is called. Any scoping comes
 * from the component that calls get(), not from this factory.
 */
package com.ixvatro.mine.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HistoryModel. It returns a new instance on every get(), built from the
 * current repository manager.
 */
public final class HistoryModel_Factory implements Factory<HistoryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public HistoryModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HistoryModel get() {
    return new HistoryModel(repositoryManagerProvider.get());
  }

  /**
   * Static creator that the generated component calls with the repository manager provider.
   */
  public static HistoryModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new HistoryModel_Factory(repositoryManagerProvider);
  }
}
