/*
 * Dagger members injector that fills MyAskListPresenter's mApplication field. injectMembers takes
 * a value from the provider on each call and passes it to the static injectMApplication.
 * MyAskListPresenter_Factory calls that static method directly.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAskListPresenter_MembersInjector implements MembersInjector<MyAskListPresenter> {
  private final Provider<Application> mApplicationProvider;

  public MyAskListPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyAskListPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new MyAskListPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(MyAskListPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(MyAskListPresenter instance, Application mApplication) {
    // The field is written from another class in the same package, so it cannot be private in
    // MyAskListPresenter.
    instance.mApplication = mApplication;
  }
}
