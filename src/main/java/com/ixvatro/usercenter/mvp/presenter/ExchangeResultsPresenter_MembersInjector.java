/*
 * Sets the Application field on an ExchangeResultsPresenter after it has been constructed.
 * injectMembers takes one value from the provider for each call and delegates to the static
 * setter, which the factory also uses directly.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeResultsPresenter_MembersInjector implements MembersInjector<ExchangeResultsPresenter> {
  private final Provider<Application> mApplicationProvider;

  public ExchangeResultsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ExchangeResultsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new ExchangeResultsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(ExchangeResultsPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(ExchangeResultsPresenter instance, Application mApplication) {
    // This direct write depends on the field being package-private and this class sharing its
    // package. A repeated call overwrites the previous value.
    instance.mApplication = mApplication;
  }
}
