/*
 * Sets MyCollectionPresenter's Application field on an existing instance: injectMembers takes a
 * value from the provider on each call and hands it to the static injectMApplication, the same
 * setter the factory uses after construction.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCollectionPresenter_MembersInjector implements MembersInjector<MyCollectionPresenter>{
  private final Provider<Application> mApplicationProvider;

  public MyCollectionPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyCollectionPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new MyCollectionPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(MyCollectionPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(
      MyCollectionPresenter instance, Application mApplication) {
    // A plain field write: it replaces any earlier value and accepts null without complaint.
    instance.mApplication = mApplication;
  }
}
