/*
 * Dagger factory for AskReplyModel; the repository manager is pulled from its provider only when
 * get runs, not when the factory is made.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskReplyModel_Factory implements Factory<AskReplyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskReplyModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskReplyModel get() {
    // No instance is remembered, so two get calls return two distinct models.
    return new AskReplyModel(repositoryManagerProvider.get());
  }

  public static AskReplyModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskReplyModel_Factory(repositoryManagerProvider);
  }
}
