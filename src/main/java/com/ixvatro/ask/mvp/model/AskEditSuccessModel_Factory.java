/*
 * Dagger factory for AskEditSuccessModel: create wraps the repository manager provider, and get
 * resolves that provider and builds a fresh model.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskEditSuccessModel_Factory implements Factory<AskEditSuccessModel> {
  /**
   * Held as a provider, not as a manager, so resolution waits until each get call.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskEditSuccessModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskEditSuccessModel get() {
    return new AskEditSuccessModel(repositoryManagerProvider.get());
  }

  public static AskEditSuccessModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskEditSuccessModel_Factory(repositoryManagerProvider);
  }
}
