/*
 * Builds ExchangeResultsModel instances for Dagger. Each get call creates a new model, fetching
 * the repository manager from the stored Provider at that moment.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeResultsModel_Factory implements Factory<ExchangeResultsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ExchangeResultsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ExchangeResultsModel get() {
    return new ExchangeResultsModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor. The Provider is only stored here, and it is not called
   * until get is used.
   */
  public static ExchangeResultsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ExchangeResultsModel_Factory(repositoryManagerProvider);
  }
}
