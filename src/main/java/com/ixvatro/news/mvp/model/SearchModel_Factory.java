/*
 * Supplies SearchModel instances: the factory keeps the provider it was given, and each get() asks
 * that provider for a repository manager and passes it to a new SearchModel, so this class caches
 * nothing.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new model from the repository manager the provider currently
 * supplies.
 */
public final class SearchModel_Factory implements Factory<SearchModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SearchModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SearchModel get() {
    // Any caching comes from the code that wraps this factory, for example a DoubleCheck provider.
    return new SearchModel(repositoryManagerProvider.get());
  }

  /**
   * Only wraps the given provider; the provider is not called until get().
   */
  public static SearchModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SearchModel_Factory(repositoryManagerProvider);
  }
}
