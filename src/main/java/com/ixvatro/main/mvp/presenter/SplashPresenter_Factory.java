/*
 * Dagger factory for SplashPresenter. It keeps providers for the model, the view and the
 * Application. On each get() it builds a presenter through the constructor, then fills its
 * mApplication field through SplashPresenter_MembersInjector.
 */
package com.ixvatro.main.mvp.presenter;

import android.app.Application;

import com.ixvatro.main.mvp.contract.SplashContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashContract.Model> modelProvider;

  private final Provider<SplashContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public SplashPresenter_Factory(Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SplashPresenter get() {
    // The constructor has to run first, because the field can only be set once the instance
    // exists.
    SplashPresenter instance = new SplashPresenter(modelProvider.get(), rootViewProvider.get());
    // Field injection comes second; until this line, mApplication on the new presenter is null.
    SplashPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SplashPresenter_Factory create(Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new SplashPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds a presenter through the constructor only, so its mApplication field stays null unless
   * something injects it afterwards.
   */
  public static SplashPresenter newSplashPresenter(SplashContract.Model model,
      SplashContract.View rootView) {
    return new SplashPresenter(model, rootView);
  }
}
