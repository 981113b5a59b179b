/*
 * Dagger factory that returns a new GovSubNewsModel on each get call, built with the repository
 * manager from its provider; create is the static way to construct the factory.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovSubNewsModel_Factory implements Factory<GovSubNewsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovSubNewsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovSubNewsModel get() {
    // The provider is called each time, so any sharing of the manager comes from how that provider
    // is bound.
    return new GovSubNewsModel(repositoryManagerProvider.get());
  }

  public static GovSubNewsModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovSubNewsModel_Factory(repositoryManagerProvider);
  }
}
