/*
 * Dagger factory that creates AskEditStep2Model instances, asking its provider for the repository
 * manager at each get call.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskEditStep2Model_Factory implements Factory<AskEditStep2Model> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskEditStep2Model_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskEditStep2Model get() {
    // Each call returns a new model; the factory keeps no instance, so any sharing depends on how
    // the caller holds the result.
    return new AskEditStep2Model(repositoryManagerProvider.get());
  }

  public static AskEditStep2Model_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskEditStep2Model_Factory(repositoryManagerProvider);
  }
}
