/*
 * Dagger factory that returns a new MainVideoModel on each get call, built with the repository
 * manager from its provider; create is the static way to construct the factory.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainVideoModel_Factory implements Factory<MainVideoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MainVideoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MainVideoModel get() {
    // The provider is asked on every call, so whether the manager is shared depends on its
    // binding.
    return new MainVideoModel(repositoryManagerProvider.get());
  }

  public static MainVideoModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MainVideoModel_Factory(repositoryManagerProvider);
  }
}
