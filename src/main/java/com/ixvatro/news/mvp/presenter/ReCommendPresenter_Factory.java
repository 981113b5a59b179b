/*
 * Creates ReCommendPresenter instances for Dagger. get() calls the constructor with the provided
 * model and view, then injects the Application field through ReCommendPresenter_MembersInjector,
 * because getReCommendNews reads that field.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.ReCommendContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReCommendPresenter_Factory implements Factory<ReCommendPresenter> {
  private final Provider<ReCommendContract.Model> modelProvider;
  private final Provider<ReCommendContract.View> rootViewProvider;
  private final Provider<Application> mApplicationProvider;
  public ReCommendPresenter_Factory(Provider<ReCommendContract.Model> modelProvider, Provider<ReCommendContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ReCommendPresenter get() {
    ReCommendPresenter instance = new ReCommendPresenter(modelProvider.get(), rootViewProvider.get());
    // Must run before the presenter is used, since getReCommendNews reads mApplication for the
    // device id and open id.
    ReCommendPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ReCommendPresenter_Factory create(Provider<ReCommendContract.Model> modelProvider, Provider<ReCommendContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {
    return new ReCommendPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so mApplication stays null on an instance made here until it is
   * injected.
   */
  public static ReCommendPresenter newReCommendPresenter(ReCommendContract.Model model, ReCommendContract.View rootView) {
    return new ReCommendPresenter(model, rootView);
  }
}
