/*
 * Dagger factory that builds a new GovRecommendModel on each get call from the repository manager
 * its provider supplies; create is the static way to build the factory itself.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovRecommendModel_Factory implements Factory<GovRecommendModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovRecommendModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovRecommendModel get() {
    // The provider is asked on every call, so whether the manager instance is shared depends on
    // its binding.
    return new GovRecommendModel(repositoryManagerProvider.get());
  }

  public static GovRecommendModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovRecommendModel_Factory(repositoryManagerProvider);
  }
}
