/*
 * Sets the @Inject Application field on an existing BindPhonePresenter. injectMembers takes the
 * value from the stored provider, while the static injectMApplication takes a supplied value and
 * is what the factory calls.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhonePresenter_MembersInjector
    implements MembersInjector<BindPhonePresenter> {
  private final Provider<Application> mApplicationProvider;

  public BindPhonePresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BindPhonePresenter> create(
      Provider<Application> mApplicationProvider) {
    return new BindPhonePresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(BindPhonePresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(BindPhonePresenter instance, Application mApplication) {
    // A direct field write works because the field is package-private and this class sits in the
    // same package.
    instance.mApplication = mApplication;
  }
}
