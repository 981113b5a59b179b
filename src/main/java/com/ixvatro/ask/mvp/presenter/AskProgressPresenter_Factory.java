/*
 * Dagger factory that builds an AskProgressPresenter from three providers. get() first runs
 * constructor injection with the model and the view, then member injection of the Application, and
 * each call creates a new instance. create() only wraps the providers. newAskProgressPresenter()
 * calls the constructor alone, with no member injection.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskProgressContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskProgressPresenter_Factory implements Factory<AskProgressPresenter> {
  private final Provider<AskProgressContract.Model> modelProvider;

  private final Provider<AskProgressContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskProgressPresenter_Factory(
      Provider<AskProgressContract.Model> modelProvider,
      Provider<AskProgressContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskProgressPresenter get() {
    AskProgressPresenter instance =
        new AskProgressPresenter(modelProvider.get(), rootViewProvider.get());
    // This must come after construction because the field can only be written once the instance
    // exists. Without this step, mApplication stays null.
    AskProgressPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskProgressPresenter_Factory create(
      Provider<AskProgressContract.Model> modelProvider,
      Provider<AskProgressContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskProgressPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds the presenter without member injection, so mApplication stays unset unless a caller
   * injects it later.
   */
  public static AskProgressPresenter newAskProgressPresenter(
      AskProgressContract.Model model, AskProgressContract.View rootView) {
    return new AskProgressPresenter(model, rootView);
  }
}
