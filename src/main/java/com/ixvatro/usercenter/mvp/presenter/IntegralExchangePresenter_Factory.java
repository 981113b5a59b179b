/*
 * Builds IntegralExchangePresenter instances from model, view and Application providers. get()
 * calls the constructor and then sets mApplication through the members injector, so exchangeGoods
 * can read the user id. create() stores the providers, and newIntegralExchangePresenter constructs
 * a presenter without the field.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.IntegralExchangeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralExchangePresenter_Factory implements Factory<IntegralExchangePresenter> {
  private final Provider<IntegralExchangeContract.Model> modelProvider;

  private final Provider<IntegralExchangeContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public IntegralExchangePresenter_Factory(Provider<IntegralExchangeContract.Model> modelProvider,
      Provider<IntegralExchangeContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public IntegralExchangePresenter get() {
    // The constructor comes first so that the Application can then be written into the new
    // instance. Each get() call reads every provider once.
    IntegralExchangePresenter instance = new IntegralExchangePresenter(modelProvider.get(), rootViewProvider.get());
    IntegralExchangePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static IntegralExchangePresenter_Factory create(
      Provider<IntegralExchangeContract.Model> modelProvider,
      Provider<IntegralExchangeContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new IntegralExchangePresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs, so mApplication stays null until it is injected. exchangeGoods
   * depends on that field.
   */
  public static IntegralExchangePresenter newIntegralExchangePresenter(
      IntegralExchangeContract.Model model, IntegralExchangeContract.View rootView) {
    return new IntegralExchangePresenter(model, rootView);
  }
}
