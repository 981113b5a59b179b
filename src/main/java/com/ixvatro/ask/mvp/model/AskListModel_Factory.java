/*
 * Dagger factory producing AskListModel instances from a repository manager provider stored at
 * construction.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskListModel_Factory implements Factory<AskListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskListModel get() {
    // Each call resolves the provider again and returns a new model, so this factory caches
    // nothing itself.
    return new AskListModel(repositoryManagerProvider.get());
  }

  public static AskListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskListModel_Factory(repositoryManagerProvider);
  }
}
