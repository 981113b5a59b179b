/*
 * Sets the mApplication field of an existing GovSubNewsPresenter. injectMembers asks the provider
 * for a value on every call. The static injectMApplication writes a given value, and the factory
 * uses it after construction.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovSubNewsPresenter_MembersInjector
    implements MembersInjector<GovSubNewsPresenter> {
  private final Provider<Application> mApplicationProvider;

  public GovSubNewsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GovSubNewsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new GovSubNewsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(GovSubNewsPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(GovSubNewsPresenter instance, Application mApplication) {
    // The direct write works because the field has package access and this class shares its
    // package.
    instance.mApplication = mApplication;
  }
}
