/*
 * Dagger factory for AskSelectLocalPresenter. get() builds the presenter from the model and view
 * providers, then sets its Application through the members injector, and creates a new instance on
 * every call. create() only stores the providers. newAskSelectLocalPresenter() runs the
 * constructor alone.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskSelectLocalContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskSelectLocalPresenter_Factory implements Factory<AskSelectLocalPresenter> {
  private final Provider<AskSelectLocalContract.Model> modelProvider;

  private final Provider<AskSelectLocalContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskSelectLocalPresenter_Factory(
      Provider<AskSelectLocalContract.Model> modelProvider,
      Provider<AskSelectLocalContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskSelectLocalPresenter get() {
    AskSelectLocalPresenter instance =
        new AskSelectLocalPresenter(modelProvider.get(), rootViewProvider.get());
    // Must run after construction because it writes into the instance just created. Skipping it
    // leaves mApplication null.
    AskSelectLocalPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskSelectLocalPresenter_Factory create(
      Provider<AskSelectLocalContract.Model> modelProvider,
      Provider<AskSelectLocalContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskSelectLocalPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds the presenter without member injection, so mApplication is not set.
   */
  public static AskSelectLocalPresenter newAskSelectLocalPresenter(
      AskSelectLocalContract.Model model, AskSelectLocalContract.View rootView) {
    return new AskSelectLocalPresenter(model, rootView);
  }
}
