/*
 * Fills ReCommendPresenter's mApplication field from a provider; the instance method and the
 * static method share the single assignment below.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReCommendPresenter_MembersInjector implements MembersInjector<ReCommendPresenter> {
  private final Provider<Application> mApplicationProvider;

  public ReCommendPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ReCommendPresenter> create(Provider<Application> mApplicationProvider) {
    return new ReCommendPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(ReCommendPresenter instance) {
    // Each call asks the provider again rather than caching an Application.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(ReCommendPresenter instance, Application mApplication) {
    // This works only while the field is non-private and in the same package.
    instance.mApplication = mApplication;
  }
}
