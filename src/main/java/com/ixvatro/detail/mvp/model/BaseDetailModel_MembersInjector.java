/*
 * Writes the Application field of an already built BaseDetailModel. injectMembers fetches the
 * value from its provider, while the static injectMApplication lets the factory pass a value it
 * has already fetched.
 */
package com.ixvatro.detail.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDetailModel_MembersInjector implements MembersInjector<BaseDetailModel> {
  private final Provider<Application> mApplicationProvider;

  public BaseDetailModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BaseDetailModel> create(
      Provider<Application> mApplicationProvider) {
    return new BaseDetailModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(BaseDetailModel instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(BaseDetailModel instance, Application mApplication) {
    // A direct field write, which works because mApplication is package-visible and this class
    // shares the model's package.
    instance.mApplication = mApplication;
  }
}
