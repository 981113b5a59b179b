/*
 * Sets LoginPresenter's Application field after construction: injectMembers reads the provider
 * once per call and passes the value to the static injectMApplication, which
 * LoginPresenter_Factory also calls directly after building a presenter.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter>{
  private final Provider<Application> mApplicationProvider;

  public LoginPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new LoginPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(
      LoginPresenter instance, Application mApplication) {
    // A plain assignment: it replaces any earlier value and needs the field to stay non-private
    // and in this package.
    instance.mApplication = mApplication;
  }
}
