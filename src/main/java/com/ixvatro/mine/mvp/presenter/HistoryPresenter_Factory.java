package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.mine.mvp.contract.HistoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HistoryPresenter. get constructs the presenter from the model and view
 * providers, then sets mApplication through the members injector before returning it.
 * newHistoryPresenter only calls the constructor, so mApplication stays null on such instances
 * unless it is set later.
 */
public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final Provider<HistoryContract.Model> modelProvider;

  private final Provider<HistoryContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public HistoryPresenter_Factory(
      Provider<HistoryContract.Model> modelProvider,
      Provider<HistoryContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public HistoryPresenter get() {
    HistoryPresenter instance = new HistoryPresenter(modelProvider.get(), rootViewProvider.get());
    // Injection has to follow construction, because the field can only be set on an existing
    // instance.
    HistoryPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static HistoryPresenter_Factory create(
      Provider<HistoryContract.Model> modelProvider,
      Provider<HistoryContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new HistoryPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static HistoryPresenter newHistoryPresenter(
      HistoryContract.Model model, HistoryContract.View rootView) {
    return new HistoryPresenter(model, rootView);
  }
}
