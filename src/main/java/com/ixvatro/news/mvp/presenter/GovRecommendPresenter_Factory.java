/*
 * Builds GovRecommendPresenter objects from three providers: one for the contract model, one for
 * the view and one for the Application. Each call to get() pulls a fresh model and view from their
 * providers and passes them to the presenter's constructor. It then sets the presenter's
 * mApplication field through GovRecommendPresenter_MembersInjector. get() creates a new instance
 * on every call, and the factory keeps no instance of its own.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.GovRecommendContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * Describe: 政务-推荐栏目的presenter
 * ================================================
 */
public final class GovRecommendPresenter_Factory implements Factory<GovRecommendPresenter> {
  private final Provider<GovRecommendContract.Model> modelProvider;

  private final Provider<GovRecommendContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public GovRecommendPresenter_Factory(
      Provider<GovRecommendContract.Model> modelProvider,
      Provider<GovRecommendContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GovRecommendPresenter get() {
    // Constructor injection comes first: the model and view are taken from their providers at this
    // point, not when the factory is built.
    GovRecommendPresenter instance =
        new GovRecommendPresenter(modelProvider.get(), rootViewProvider.get());
    // The Application is assigned only after the constructor returns, so it cannot be used inside
    // the constructor.
    GovRecommendPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GovRecommendPresenter_Factory create(
      Provider<GovRecommendContract.Model> modelProvider,
      Provider<GovRecommendContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new GovRecommendPresenter_Factory(
        modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds a presenter from values passed in directly and leaves mApplication unset, so any caller
   * of this path must fill that field itself, for example with
   * GovRecommendPresenter_MembersInjector.injectMApplication.
   */
  public static GovRecommendPresenter newGovRecommendPresenter(
      GovRecommendContract.Model model, GovRecommendContract.View rootView) {
    return new GovRecommendPresenter(model, rootView);
  }
}
