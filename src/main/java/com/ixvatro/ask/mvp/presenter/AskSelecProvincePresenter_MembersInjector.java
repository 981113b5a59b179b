/*
 * Assigns the Application to AskSelecProvincePresenter's package-private field. injectMembers does
 * this with a value from the stored provider, and the factory calls the static injectMApplication
 * directly with a value it has already fetched.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskSelecProvincePresenter_MembersInjector
    implements MembersInjector<AskSelecProvincePresenter> {
  private final Provider<Application> mApplicationProvider;

  public AskSelecProvincePresenter_MembersInjector(
      Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskSelecProvincePresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskSelecProvincePresenter_MembersInjector(mApplicationProvider);
  }

  /**
   * Reads the provider once per call and delegates to the static writer below.
   */
  @Override
  public void injectMembers(AskSelecProvincePresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(
      AskSelecProvincePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
