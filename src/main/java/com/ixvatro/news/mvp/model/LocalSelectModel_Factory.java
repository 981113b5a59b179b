/*
 * Dagger factory that builds a new LocalSelectModel on each get call from the repository manager
 * its provider supplies; create is the static way to build the factory itself.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalSelectModel_Factory implements Factory<LocalSelectModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public LocalSelectModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LocalSelectModel get() {
    // The provider is called each time, so whether instances share a manager is decided by the
    // provider's binding.
    return new LocalSelectModel(repositoryManagerProvider.get());
  }

  public static LocalSelectModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LocalSelectModel_Factory(repositoryManagerProvider);
  }
}
