/*
 * Fills the mApplication field of an already built LocalPresenter. injectMembers pulls a new value
 * from the provider on each call. The static injectMApplication takes the value directly and is
 * the one the factory calls.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalPresenter_MembersInjector
    implements MembersInjector<LocalPresenter> {
  private final Provider<Application> mApplicationProvider;

  public LocalPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LocalPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new LocalPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(LocalPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(LocalPresenter instance, Application mApplication) {
    // Works as a direct assignment because the field has package access and this class is in the
    // same package.
    instance.mApplication = mApplication;
  }
}
