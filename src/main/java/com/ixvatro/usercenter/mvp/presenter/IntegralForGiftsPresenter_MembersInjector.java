/*
 * Fills in the Application field of an IntegralForGiftsPresenter after construction: injectMembers
 * takes one value from the provider on each call and passes it to the static injectMApplication,
 * which other code can also call directly.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralForGiftsPresenter_MembersInjector implements MembersInjector<IntegralForGiftsPresenter>{
  private final Provider<Application> mApplicationProvider;

  public IntegralForGiftsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<IntegralForGiftsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new IntegralForGiftsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(IntegralForGiftsPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(
      IntegralForGiftsPresenter instance, Application mApplication) {
    // A direct field write, so the presenter's mApplication must stay non-private and in this
    // package.
    instance.mApplication = mApplication;
  }
}
