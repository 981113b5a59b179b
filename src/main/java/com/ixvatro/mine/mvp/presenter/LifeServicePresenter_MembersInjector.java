/*
 * Sets the injected mApplication field of a LifeServicePresenter after construction. injectMembers
 * takes a fresh value from the provider on each call, while the static injectMApplication assigns
 * a given value and is the path the factory uses.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeServicePresenter_MembersInjector implements MembersInjector<LifeServicePresenter> {
  private final Provider<Application> mApplicationProvider;

  public LifeServicePresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LifeServicePresenter> create(
      Provider<Application> mApplicationProvider) {
    return new LifeServicePresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(LifeServicePresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(LifeServicePresenter instance, Application mApplication) {
    // A direct field write, which works because this class shares the presenter's package and the
    // field has package access.
    instance.mApplication = mApplication;
  }
}
