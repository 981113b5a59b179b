/*
 * Dagger Factory for NewsListModel: each get() builds a new model from whatever IRepositoryManager
 * the held provider supplies at that moment.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsListModel_Factory implements Factory<NewsListModel> {
  /**
   * The provider is asked for a manager only inside get(), not when the factory is built.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public NewsListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public NewsListModel get() {
    return new NewsListModel(repositoryManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the given provider.
   */
  public static NewsListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new NewsListModel_Factory(repositoryManagerProvider);
  }
}
