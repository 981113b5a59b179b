/*
 * Builds TikTokPresenter instances for Dagger. get constructs the presenter from the model and
 * view providers, then fills its Application field via the members injector. Providers are only
 * queried inside get, once each per call.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.TikTokContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TikTokPresenter_Factory implements Factory<TikTokPresenter> {
  private final Provider<TikTokContract.Model> modelProvider;

  private final Provider<TikTokContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public TikTokPresenter_Factory(
      Provider<TikTokContract.Model> modelProvider,
      Provider<TikTokContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TikTokPresenter get() {
    // Constructor first, field second, since the field is written into the returned instance.
    TikTokPresenter instance = newTikTokPresenter(modelProvider.get(), rootViewProvider.get());
    TikTokPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them.
   */
  public static TikTokPresenter_Factory create(
      Provider<TikTokContract.Model> modelProvider,
      Provider<TikTokContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new TikTokPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Direct construction; mApplication stays null unless injected afterwards.
   */
  public static TikTokPresenter newTikTokPresenter(
      TikTokContract.Model model, TikTokContract.View rootView) {
    return new TikTokPresenter(model, rootView);
  }
}
