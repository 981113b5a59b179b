package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.mine.mvp.contract.FeedBackContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for FeedBackPresenter. get builds the presenter through its constructor with a
 * model and a view from their providers, then sets mApplication by field injection before
 * returning it. newFeedBackPresenter builds one without that field step, so mApplication stays
 * null on such instances unless it is set later.
 */
public final class FeedBackPresenter_Factory implements Factory<FeedBackPresenter> {
  private final Provider<FeedBackContract.Model> modelProvider;

  private final Provider<FeedBackContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public FeedBackPresenter_Factory(
      Provider<FeedBackContract.Model> modelProvider,
      Provider<FeedBackContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FeedBackPresenter get() {
    FeedBackPresenter instance = new FeedBackPresenter(modelProvider.get(), rootViewProvider.get());
    // Field injection can only follow construction, since the field exists only once the instance
    // does.
    FeedBackPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FeedBackPresenter_Factory create(
      Provider<FeedBackContract.Model> modelProvider,
      Provider<FeedBackContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new FeedBackPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static FeedBackPresenter newFeedBackPresenter(
      FeedBackContract.Model model, FeedBackContract.View rootView) {
    return new FeedBackPresenter(model, rootView);
  }
}
