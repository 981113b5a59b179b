/*
 * Builds LocalPresenter objects from providers for the contract model, the view and the
 * Application. Each get() builds a new presenter with a fresh model and view. It then assigns
 * mApplication through LocalPresenter_MembersInjector, so the field is only set after the
 * constructor has finished.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.LocalContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * Describe: 地方-订阅栏目下的文章列表的presenter
 * ================================================
 */
public final class LocalPresenter_Factory implements Factory<LocalPresenter> {
  private final Provider<LocalContract.Model> modelProvider;

  private final Provider<LocalContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public LocalPresenter_Factory(Provider<LocalContract.Model> modelProvider,
      Provider<LocalContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LocalPresenter get() {
    // Constructor arguments come from the providers at call time; nothing is cached between calls.
    LocalPresenter instance = new LocalPresenter(modelProvider.get(), rootViewProvider.get());
    LocalPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static LocalPresenter_Factory create(
      Provider<LocalContract.Model> modelProvider,
      Provider<LocalContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new LocalPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds a presenter without field injection, so mApplication is left unset here and must be
   * injected separately if it is needed.
   */
  public static LocalPresenter newLocalPresenter(LocalContract.Model model,
      LocalContract.View rootView) {
    return new LocalPresenter(model, rootView);
  }
}
