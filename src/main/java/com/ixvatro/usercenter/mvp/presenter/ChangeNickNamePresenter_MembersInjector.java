/*
 * Fills the @Inject Application field of a ChangeNickNamePresenter. injectMembers uses the stored
 * provider. The static injectMApplication accepts a value directly and is what the factory calls
 * after construction.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeNickNamePresenter_MembersInjector
    implements MembersInjector<ChangeNickNamePresenter> {
  private final Provider<Application> mApplicationProvider;

  public ChangeNickNamePresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChangeNickNamePresenter> create(
      Provider<Application> mApplicationProvider) {
    return new ChangeNickNamePresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(ChangeNickNamePresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(ChangeNickNamePresenter instance, Application mApplication) {
    // Plain assignment, possible because the field is package-private and this class shares its
    // package.
    instance.mApplication = mApplication;
  }
}
