/*
 * Builds IntegralForGiftsPresenter instances from model, view and Application providers. get()
 * calls the constructor and then sets mApplication through the members injector. create() only
 * stores the providers. newIntegralForGiftsPresenter returns a presenter built by its constructor
 * alone.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.IntegralForGiftsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralForGiftsPresenter_Factory implements Factory<IntegralForGiftsPresenter> {
  private final Provider<IntegralForGiftsContract.Model> modelProvider;

  private final Provider<IntegralForGiftsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public IntegralForGiftsPresenter_Factory(
      Provider<IntegralForGiftsContract.Model> modelProvider,
      Provider<IntegralForGiftsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public IntegralForGiftsPresenter get() {
    // Field injection follows construction because it writes into the instance that was just
    // created. Each provider is read once for each get() call.
    IntegralForGiftsPresenter instance = new IntegralForGiftsPresenter(modelProvider.get(), rootViewProvider.get());
    IntegralForGiftsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static IntegralForGiftsPresenter_Factory create(
      Provider<IntegralForGiftsContract.Model> modelProvider,
      Provider<IntegralForGiftsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new IntegralForGiftsPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * This path leaves mApplication unset. The gift and points requests shown above do not read it.
   */
  public static IntegralForGiftsPresenter newIntegralForGiftsPresenter(
      IntegralForGiftsContract.Model model, IntegralForGiftsContract.View rootView) {
    return new IntegralForGiftsPresenter(model, rootView);
  }
}
