/*
 * Builds BaseDetailModel for Dagger in two steps. The repository manager is passed to the
 * constructor, then the members injector sets the mApplication field. Each get() call pulls fresh
 * values from both providers and creates a new instance.
 */
package com.ixvatro.detail.mvp.model;

import android.app.Application;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseDetailModel_Factory implements Factory<BaseDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public BaseDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BaseDetailModel get() {
    // Construction comes first because field injection needs an existing object to write into.
    BaseDetailModel instance = newBaseDetailModel(repositoryManagerProvider.get());
    BaseDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BaseDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new BaseDetailModel_Factory(repositoryManagerProvider, mApplicationProvider);
  }

  /**
   * Static, so an instance can be built from a plain repository manager without holding a factory.
   */
  public static BaseDetailModel newBaseDetailModel(IRepositoryManager repositoryManager) {
    return new BaseDetailModel(repositoryManager);
  }
}
