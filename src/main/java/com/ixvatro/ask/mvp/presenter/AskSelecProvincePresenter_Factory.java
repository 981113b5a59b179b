/*
 * Dagger factory for AskSelecProvincePresenter. get() constructs the presenter with the model and
 * view from their providers, then injects the Application field, and returns a new instance each
 * time. create() wraps the providers. newAskSelecProvincePresenter() constructs the presenter
 * without that field step.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskSelecProvinceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskSelecProvincePresenter_Factory implements Factory<AskSelecProvincePresenter> {
  private final Provider<AskSelecProvinceContract.Model> modelProvider;

  private final Provider<AskSelecProvinceContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskSelecProvincePresenter_Factory(
      Provider<AskSelecProvinceContract.Model> modelProvider,
      Provider<AskSelecProvinceContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskSelecProvincePresenter get() {
    AskSelecProvincePresenter instance =
        new AskSelecProvincePresenter(modelProvider.get(), rootViewProvider.get());
    // Member injection runs only after the constructor has returned. If this step is dropped, the
    // presenter is built with a null mApplication.
    AskSelecProvincePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskSelecProvincePresenter_Factory create(
      Provider<AskSelecProvinceContract.Model> modelProvider,
      Provider<AskSelecProvinceContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskSelecProvincePresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Returns a presenter whose mApplication has not been injected.
   */
  public static AskSelecProvincePresenter newAskSelecProvincePresenter(
      AskSelecProvinceContract.Model model, AskSelecProvinceContract.View rootView) {
    return new AskSelecProvincePresenter(model, rootView);
  }
}
