/*
 * Sets the Application field on an IntegralExchangePresenter that has already been constructed.
 * injectMembers reads one value from the provider for each call and hands it to the static setter,
 * which the factory calls directly.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralExchangePresenter_MembersInjector implements MembersInjector<IntegralExchangePresenter> {
  private final Provider<Application> mApplicationProvider;

  public IntegralExchangePresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<IntegralExchangePresenter> create(
      Provider<Application> mApplicationProvider) {
    return new IntegralExchangePresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(IntegralExchangePresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(IntegralExchangePresenter instance,
      Application mApplication) {
    // This direct write relies on the field being package-private in the same package. Calling it
    // again replaces the earlier value.
    instance.mApplication = mApplication;
  }
}
