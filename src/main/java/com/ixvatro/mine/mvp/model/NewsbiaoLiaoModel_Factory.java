/*
 * Dagger factory that creates a new NewsbiaoLiaoModel on every get, taking the IRepositoryManager
 * from its provider at that time; create is the static entry point that builds the factory itself.
 */
package com.ixvatro.mine.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsbiaoLiaoModel_Factory implements Factory<NewsbiaoLiaoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public NewsbiaoLiaoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public NewsbiaoLiaoModel get() {
    return new NewsbiaoLiaoModel(repositoryManagerProvider.get());
  }

  public static NewsbiaoLiaoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new NewsbiaoLiaoModel_Factory(repositoryManagerProvider);
  }
}
