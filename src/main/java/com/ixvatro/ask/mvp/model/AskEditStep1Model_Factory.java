/*
 * Dagger factory for AskEditStep1Model: get builds a new model on each call from whatever
 * repository manager its provider yields at that moment.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskEditStep1Model_Factory implements Factory<AskEditStep1Model> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskEditStep1Model_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskEditStep1Model get() {
    return new AskEditStep1Model(repositoryManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the provider; no model is built until get is called.
   */
  public static AskEditStep1Model_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskEditStep1Model_Factory(repositoryManagerProvider);
  }
}
