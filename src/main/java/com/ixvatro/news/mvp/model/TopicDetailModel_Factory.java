/*
 * Dagger factory that produces a TopicDetailModel by handing the constructor the repository
 * manager taken from its provider; the provider is only stored at construction and is not asked
 * for a value until get() runs.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicDetailModel_Factory implements Factory<TopicDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public TopicDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public TopicDetailModel get() {
    // Each call asks the provider again and builds a new model, so whether models share a
    // repository manager depends on how that provider is bound.
    return new TopicDetailModel(repositoryManagerProvider.get());
  }

  public static TopicDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new TopicDetailModel_Factory(repositoryManagerProvider);
  }
}
