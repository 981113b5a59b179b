/*
 * Assigns the mApplication field of an already built MainVideoPresenter. injectMembers fetches the
 * value from the provider on each call. The static injectMApplication takes it directly and is
 * what the factory calls after construction.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainVideoPresenter_MembersInjector
    implements MembersInjector<MainVideoPresenter> {
  private final Provider<Application> mApplicationProvider;

  public MainVideoPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MainVideoPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new MainVideoPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(MainVideoPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(MainVideoPresenter instance, Application mApplication) {
    // A direct write, allowed because the field has package access and both classes share a
    // package.
    instance.mApplication = mApplication;
  }
}
