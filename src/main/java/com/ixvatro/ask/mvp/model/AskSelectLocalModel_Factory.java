/*
 * Dagger factory for AskSelectLocalModel, holding the repository manager provider passed to its
 * constructor or to create.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskSelectLocalModel_Factory implements Factory<AskSelectLocalModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskSelectLocalModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskSelectLocalModel get() {
    // Builds a new model each time from the manager the provider returns at that moment; nothing
    // is cached here.
    return new AskSelectLocalModel(repositoryManagerProvider.get());
  }

  public static AskSelectLocalModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskSelectLocalModel_Factory(repositoryManagerProvider);
  }
}
