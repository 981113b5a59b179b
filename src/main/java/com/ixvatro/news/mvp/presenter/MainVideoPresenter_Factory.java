/*
 * Builds MainVideoPresenter objects from providers for the contract model, the view and the
 * Application. Each get() builds a new presenter with a fresh model and view. It then sets
 * mApplication through MainVideoPresenter_MembersInjector, so the field is filled only after the
 * constructor has run.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.MainVideoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * Describe: 视频界面的centerpresenter
 * ================================================
 */
public final class MainVideoPresenter_Factory implements Factory<MainVideoPresenter> {
  private final Provider<MainVideoContract.Model> modelProvider;

  private final Provider<MainVideoContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public MainVideoPresenter_Factory(Provider<MainVideoContract.Model> modelProvider,
      Provider<MainVideoContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MainVideoPresenter get() {
    // The model and view are taken from their providers each time get() is called; the factory
    // caches nothing.
    MainVideoPresenter instance = new MainVideoPresenter(modelProvider.get(), rootViewProvider.get());
    MainVideoPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MainVideoPresenter_Factory create(
      Provider<MainVideoContract.Model> modelProvider,
      Provider<MainVideoContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new MainVideoPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * This path creates a presenter without field injection, so mApplication stays unset unless the
   * caller injects it.
   */
  public static MainVideoPresenter newMainVideoPresenter(MainVideoContract.Model model,
      MainVideoContract.View rootView) {
    return new MainVideoPresenter(model, rootView);
  }
}
