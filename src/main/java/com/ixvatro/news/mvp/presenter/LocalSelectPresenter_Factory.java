/*
 * Builds LocalSelectPresenter objects from providers for the contract model, the view and the
 * Application. get() calls the constructor with a fresh model and view and then assigns
 * mApplication through LocalSelectPresenter_MembersInjector. Field injection therefore always
 * follows construction. The factory returns a new instance on every call and keeps no instance of
 * its own.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.LocalSelectContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * Describe: 地方界面 切换地方栏目 presenter
 * ================================================
 */
public final class LocalSelectPresenter_Factory implements Factory<LocalSelectPresenter> {
  private final Provider<LocalSelectContract.Model> modelProvider;

  private final Provider<LocalSelectContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public LocalSelectPresenter_Factory(Provider<LocalSelectContract.Model> modelProvider,
      Provider<LocalSelectContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LocalSelectPresenter get() {
    // The model and view are pulled from their providers on each get(), not when the factory is
    // created.
    LocalSelectPresenter instance = new LocalSelectPresenter(modelProvider.get(), rootViewProvider.get());
    LocalSelectPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static LocalSelectPresenter_Factory create(
      Provider<LocalSelectContract.Model> modelProvider,
      Provider<LocalSelectContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new LocalSelectPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds a presenter from given values without setting mApplication; callers using this path
   * must inject that field themselves.
   */
  public static LocalSelectPresenter newLocalSelectPresenter(LocalSelectContract.Model model,
      LocalSelectContract.View rootView) {
    return new LocalSelectPresenter(model, rootView);
  }
}
