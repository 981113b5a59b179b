/*
 * Sets MyPointsPresenter's Application field after construction: injectMembers takes one value
 * from the provider per call and passes it to the static injectMApplication, which
 * MyPointsPresenter_Factory also calls directly.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPointsPresenter_MembersInjector implements MembersInjector<MyPointsPresenter>{
  private final Provider<Application> mApplicationProvider;

  public MyPointsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyPointsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new MyPointsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(MyPointsPresenter instance) {
    // Calling this again on the same presenter overwrites the field with the provider's current
    // value.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(
      MyPointsPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
