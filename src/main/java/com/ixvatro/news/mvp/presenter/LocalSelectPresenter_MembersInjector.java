/*
 * Sets the mApplication field of an existing LocalSelectPresenter. injectMembers pulls the
 * Application from the provider on every call. The static injectMApplication writes a supplied
 * value and is what the factory uses after construction.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalSelectPresenter_MembersInjector
    implements MembersInjector<LocalSelectPresenter> {
  private final Provider<Application> mApplicationProvider;

  public LocalSelectPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LocalSelectPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new LocalSelectPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(LocalSelectPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(LocalSelectPresenter instance, Application mApplication) {
    // The direct write compiles because the field has package access and this class is in the same
    // package.
    instance.mApplication = mApplication;
  }
}
