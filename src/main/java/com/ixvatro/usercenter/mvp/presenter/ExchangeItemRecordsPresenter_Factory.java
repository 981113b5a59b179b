/*
 * Builds ExchangeItemRecordsPresenter instances from three providers: model, view and Application.
 * get() builds the presenter through its constructor and then sets mApplication through the
 * members injector, so a presenter returned by get() has all its inputs. create() only stores the
 * providers. newExchangeItemRecordsPresenter calls the constructor alone, and the field is left
 * unset.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.ExchangeItemRecordsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeItemRecordsPresenter_Factory implements Factory<ExchangeItemRecordsPresenter> {
  /**
   * Each provider is asked for a value once per get() call. Whether that value is shared or new
   * depends on how the provider is bound.
   */
  private final Provider<ExchangeItemRecordsContract.Model> modelProvider;

  private final Provider<ExchangeItemRecordsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public ExchangeItemRecordsPresenter_Factory(
      Provider<ExchangeItemRecordsContract.Model> modelProvider,
      Provider<ExchangeItemRecordsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ExchangeItemRecordsPresenter get() {
    // The constructor must run first, because field injection needs an existing instance to write
    // to.
    ExchangeItemRecordsPresenter instance = new ExchangeItemRecordsPresenter(modelProvider.get(), rootViewProvider.get());
    ExchangeItemRecordsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ExchangeItemRecordsPresenter_Factory create(
      Provider<ExchangeItemRecordsContract.Model> modelProvider,
      Provider<ExchangeItemRecordsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new ExchangeItemRecordsPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs on this path, so mApplication stays null until a caller injects it,
   * and getExchangeLog needs that field.
   */
  public static ExchangeItemRecordsPresenter newExchangeItemRecordsPresenter(
      ExchangeItemRecordsContract.Model model, ExchangeItemRecordsContract.View rootView) {
    return new ExchangeItemRecordsPresenter(model, rootView);
  }
}
