/*
 * Assigns the Application field on an already constructed ServiceIndexPresenter. The static
 * injectMApplication is also called by the factory, so both paths set the field the same way.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceIndexPresenter_MembersInjector
    implements MembersInjector<ServiceIndexPresenter> {
  private final Provider<Application> mApplicationProvider;

  public ServiceIndexPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ServiceIndexPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new ServiceIndexPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(ServiceIndexPresenter instance) {
    // Takes a value from the provider on every call and overwrites any earlier one.
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-visible field directly, which works because this class shares the
   * presenter's package.
   */
  public static void injectMApplication(ServiceIndexPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
