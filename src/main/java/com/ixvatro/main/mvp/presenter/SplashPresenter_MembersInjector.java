/*
 * Sets SplashPresenter's injected mApplication field. injectMembers reads the value from the
 * provider and applies it to a given instance, while the static injectMApplication takes the value
 * directly and is the path the factory uses.
 */
package com.ixvatro.main.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<Application> mApplicationProvider;

  public SplashPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new SplashPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(SplashPresenter instance, Application mApplication) {
    // Writes the field directly. This requires the field to be non-private and the injector to sit
    // in the same package as the presenter.
    instance.mApplication = mApplication;
  }
}
