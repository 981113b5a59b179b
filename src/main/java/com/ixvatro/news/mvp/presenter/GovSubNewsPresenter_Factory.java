/*
 * Builds GovSubNewsPresenter objects from providers for the contract model, the view and the
 * Application. get() builds a new presenter from a fresh model and view on every call. It then
 * sets mApplication through GovSubNewsPresenter_MembersInjector, so the field is filled only after
 * the constructor has run. getSubNewsList reads that field, so a presenter built another way needs
 * it set before use.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.GovSubNewsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * Describe: 政务-订阅栏目下的文章列表的presenter
 * ================================================
 */
public final class GovSubNewsPresenter_Factory implements Factory<GovSubNewsPresenter> {
  private final Provider<GovSubNewsContract.Model> modelProvider;

  private final Provider<GovSubNewsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public GovSubNewsPresenter_Factory(Provider<GovSubNewsContract.Model> modelProvider,
      Provider<GovSubNewsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GovSubNewsPresenter get() {
    // The model and view are drawn from their providers on each get(), not cached by the factory.
    GovSubNewsPresenter instance = new GovSubNewsPresenter(modelProvider.get(), rootViewProvider.get());
    GovSubNewsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GovSubNewsPresenter_Factory create(
      Provider<GovSubNewsContract.Model> modelProvider,
      Provider<GovSubNewsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new GovSubNewsPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * This path skips field injection, so mApplication stays unset until the caller injects it.
   * getSubNewsList would then pass a null Application to RouterDataManager.
   */
  public static GovSubNewsPresenter newGovSubNewsPresenter(GovSubNewsContract.Model model,
      GovSubNewsContract.View rootView) {
    return new GovSubNewsPresenter(model, rootView);
  }
}
