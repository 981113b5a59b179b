/*
 * Builds IntegralDetailsPresenter instances from model, view and Application providers. get()
 * calls the constructor and then injects mApplication, so the presenter can read the user id.
 * newIntegralDetailsPresenter only constructs the presenter and leaves that field null.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.IntegralDetailsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralDetailsPresenter_Factory implements Factory<IntegralDetailsPresenter> {
  private final Provider<IntegralDetailsContract.Model> modelProvider;

  private final Provider<IntegralDetailsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public IntegralDetailsPresenter_Factory(Provider<IntegralDetailsContract.Model> modelProvider,
      Provider<IntegralDetailsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public IntegralDetailsPresenter get() {
    // The constructor runs before field injection because the field belongs to the instance being
    // created. Each provider is read once for each get() call.
    IntegralDetailsPresenter instance = new IntegralDetailsPresenter(modelProvider.get(), rootViewProvider.get());
    IntegralDetailsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static IntegralDetailsPresenter_Factory create(
      Provider<IntegralDetailsContract.Model> modelProvider,
      Provider<IntegralDetailsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new IntegralDetailsPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * No field injection happens here, so getIntegralDetailsData would find mApplication unset
   * unless it is injected first.
   */
  public static IntegralDetailsPresenter newIntegralDetailsPresenter(
      IntegralDetailsContract.Model model, IntegralDetailsContract.View rootView) {
    return new IntegralDetailsPresenter(model, rootView);
  }
}
