/*
 * Sets the Application field on an ExchangeItemRecordsPresenter that has already been constructed.
 * injectMembers takes one value from the provider for each call and hands it to the static
 * injectMApplication. The factory calls that static method directly with its own value.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeItemRecordsPresenter_MembersInjector implements MembersInjector<ExchangeItemRecordsPresenter> {
  private final Provider<Application> mApplicationProvider;

  public ExchangeItemRecordsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ExchangeItemRecordsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new ExchangeItemRecordsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(ExchangeItemRecordsPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(ExchangeItemRecordsPresenter instance,
      Application mApplication) {
    // This plain assignment works because the field is package-private and this class is in the
    // same package. Calling it again replaces the earlier value.
    instance.mApplication = mApplication;
  }
}
