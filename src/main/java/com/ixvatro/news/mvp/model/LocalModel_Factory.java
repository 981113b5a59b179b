/*
 * Dagger factory that creates a new LocalModel on each get call, passing in the repository manager
 * from its provider; create is the static way to obtain the factory.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalModel_Factory implements Factory<LocalModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public LocalModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LocalModel get() {
    // The manager is fetched from the provider on every call, so sharing depends on that
    // provider's binding.
    return new LocalModel(repositoryManagerProvider.get());
  }

  public static LocalModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LocalModel_Factory(repositoryManagerProvider);
  }
}
