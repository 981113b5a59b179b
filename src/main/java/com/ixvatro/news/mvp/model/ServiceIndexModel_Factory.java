/*
 * Dagger Factory that creates a new ServiceIndexModel on each get(), using the repository manager
 * its provider currently supplies.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceIndexModel_Factory implements Factory<ServiceIndexModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ServiceIndexModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ServiceIndexModel get() {
    return new ServiceIndexModel(repositoryManagerProvider.get());
  }

  /**
   * Only wraps the given provider.
   */
  public static ServiceIndexModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ServiceIndexModel_Factory(repositoryManagerProvider);
  }
}
