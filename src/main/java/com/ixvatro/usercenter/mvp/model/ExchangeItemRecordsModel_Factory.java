/*
 * Builds ExchangeItemRecordsModel instances for Dagger. Each get call creates a new model and
 * obtains the repository manager from the stored Provider at that moment.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeItemRecordsModel_Factory implements Factory<ExchangeItemRecordsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ExchangeItemRecordsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ExchangeItemRecordsModel get() {
    return new ExchangeItemRecordsModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor. It stores the Provider without calling it, so no
   * repository manager is resolved until get is invoked.
   */
  public static ExchangeItemRecordsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ExchangeItemRecordsModel_Factory(repositoryManagerProvider);
  }
}
