/*
 * Builds EditUserInfoModel instances for Dagger. Each get call constructs a fresh model and
 * fetches the repository manager from the stored Provider at that moment.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditUserInfoModel_Factory implements Factory<EditUserInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public EditUserInfoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public EditUserInfoModel get() {
    return new EditUserInfoModel(repositoryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor. The Provider is stored and is not called until get runs.
   */
  public static EditUserInfoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new EditUserInfoModel_Factory(repositoryManagerProvider);
  }
}
