/*
 * Supplies AskListNewsModel instances: each get() call asks the provider for a repository manager
 * and constructs a new model, and create() is a static shortcut to the constructor.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskListNewsModel_Factory implements Factory<AskListNewsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskListNewsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskListNewsModel get() {
    return new AskListNewsModel(repositoryManagerProvider.get());
  }

  public static AskListNewsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskListNewsModel_Factory(repositoryManagerProvider);
  }
}
