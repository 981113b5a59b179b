/*
 * Writes the Application field of an already built BaseDetailPresenter. injectMembers reads its
 * provider, while the static injectMApplication lets the factory pass a value it already holds.
 */
package com.ixvatro.detail.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDetailPresenter_MembersInjector implements MembersInjector<BaseDetailPresenter> {
  private final Provider<Application> mApplicationProvider;

  public BaseDetailPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BaseDetailPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new BaseDetailPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(BaseDetailPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A direct field write, which works because the field is package-visible and this class shares
   * the presenter's package.
   */
  public static void injectMApplication(BaseDetailPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
