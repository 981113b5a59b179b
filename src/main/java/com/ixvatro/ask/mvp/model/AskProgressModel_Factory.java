/*
 * Dagger factory for AskProgressModel that stores a repository manager provider and builds one new
 * model per get call.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskProgressModel_Factory implements Factory<AskProgressModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskProgressModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskProgressModel get() {
    return new AskProgressModel(repositoryManagerProvider.get());
  }

  /**
   * Returns a new factory around the given provider; calling it twice gives two independent
   * factories.
   */
  public static AskProgressModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskProgressModel_Factory(repositoryManagerProvider);
  }
}
