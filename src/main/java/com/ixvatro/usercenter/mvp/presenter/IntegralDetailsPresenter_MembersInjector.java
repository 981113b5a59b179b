/*
 * Sets the Application field on an IntegralDetailsPresenter that already exists. injectMembers
 * reads the provider once for each call and passes the value to the static injectMApplication,
 * which the factory also calls directly.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralDetailsPresenter_MembersInjector implements MembersInjector<IntegralDetailsPresenter> {
  private final Provider<Application> mApplicationProvider;

  public IntegralDetailsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<IntegralDetailsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new IntegralDetailsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(IntegralDetailsPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(IntegralDetailsPresenter instance,
      Application mApplication) {
    // This assignment is possible because the field is package-private within the same package. A
    // later call replaces the stored Application.
    instance.mApplication = mApplication;
  }
}
