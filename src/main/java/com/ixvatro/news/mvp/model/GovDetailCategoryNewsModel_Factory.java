/*
 * Dagger factory that builds a new GovDetailCategoryNewsModel on each get call, passing in the
 * repository manager taken from its provider; create is the static way to obtain the factory.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovDetailCategoryNewsModel_Factory implements Factory<GovDetailCategoryNewsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovDetailCategoryNewsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovDetailCategoryNewsModel get() {
    // The provider is asked on every call, so whether the manager is shared depends on how that
    // provider is bound.
    return new GovDetailCategoryNewsModel(repositoryManagerProvider.get());
  }

  public static GovDetailCategoryNewsModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovDetailCategoryNewsModel_Factory(repositoryManagerProvider);
  }
}
