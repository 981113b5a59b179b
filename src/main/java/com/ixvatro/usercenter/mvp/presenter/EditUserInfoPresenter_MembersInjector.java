/*
 * Sets the @Inject Application field on an existing EditUserInfoPresenter. injectMembers takes the
 * value from the stored provider, while the static injectMApplication takes a supplied value and
 * is used by the factory.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditUserInfoPresenter_MembersInjector
    implements MembersInjector<EditUserInfoPresenter> {
  private final Provider<Application> mApplicationProvider;

  public EditUserInfoPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<EditUserInfoPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new EditUserInfoPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(EditUserInfoPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(EditUserInfoPresenter instance, Application mApplication) {
    // Direct assignment, allowed because the field is package-private and this class is in the
    // same package.
    instance.mApplication = mApplication;
  }
}
