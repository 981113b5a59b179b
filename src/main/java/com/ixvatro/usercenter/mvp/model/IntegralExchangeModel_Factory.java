/*
 * Builds IntegralExchangeModel instances for Dagger. Each get call creates a new model, fetching
 * the repository manager from the stored Provider at that moment.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralExchangeModel_Factory implements Factory<IntegralExchangeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public IntegralExchangeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public IntegralExchangeModel get() {
    return new IntegralExchangeModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor. It stores the Provider without calling it, so nothing is
   * resolved until get runs.
   */
  public static IntegralExchangeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new IntegralExchangeModel_Factory(repositoryManagerProvider);
  }
}
