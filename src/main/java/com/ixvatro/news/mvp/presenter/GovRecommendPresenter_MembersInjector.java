/*
 * Fills the mApplication field of an already built GovRecommendPresenter. injectMembers asks the
 * provider for the Application on every call. The static injectMApplication takes the value
 * directly, and the factory calls it right after construction.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovRecommendPresenter_MembersInjector
    implements MembersInjector<GovRecommendPresenter> {
  private final Provider<Application> mApplicationProvider;

  public GovRecommendPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GovRecommendPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new GovRecommendPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(GovRecommendPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(GovRecommendPresenter instance, Application mApplication) {
    // A plain field write, which compiles because mApplication has package access and this class
    // is in the same package.
    instance.mApplication = mApplication;
  }
}
