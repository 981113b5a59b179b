/*
 * Builds ExchangeResultsPresenter instances from model, view and Application providers. get()
 * calls the constructor with fresh provider values and then sets the Application field through the
 * members injector. create() only stores the three providers for later get() calls.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.ExchangeResultsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeResultsPresenter_Factory implements Factory<ExchangeResultsPresenter> {
  private final Provider<ExchangeResultsContract.Model> modelProvider;

  private final Provider<ExchangeResultsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public ExchangeResultsPresenter_Factory(Provider<ExchangeResultsContract.Model> modelProvider,
      Provider<ExchangeResultsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ExchangeResultsPresenter get() {
    // The order matters here: the instance must exist before its mApplication field can be
    // written.
    ExchangeResultsPresenter instance = new ExchangeResultsPresenter(modelProvider.get(), rootViewProvider.get());
    ExchangeResultsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ExchangeResultsPresenter_Factory create(
      Provider<ExchangeResultsContract.Model> modelProvider,
      Provider<ExchangeResultsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new ExchangeResultsPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * This path skips field injection, so the returned presenter has mApplication null until
   * something sets it.
   */
  public static ExchangeResultsPresenter newExchangeResultsPresenter(
      ExchangeResultsContract.Model model, ExchangeResultsContract.View rootView) {
    return new ExchangeResultsPresenter(model, rootView);
  }
}
