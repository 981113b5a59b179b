/*
 * Dagger factory for AskEditSuccessPresenter. get() asks the model and view providers for fresh
 * values, builds the presenter with them, and then fills its Application field through the members
 * injector, so each returned instance is fully injected. create simply bundles the three providers
 * into a new factory.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskEditSuccessContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskEditSuccessPresenter_Factory implements Factory<AskEditSuccessPresenter> {
  private final Provider<AskEditSuccessContract.Model> modelProvider;

  private final Provider<AskEditSuccessContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskEditSuccessPresenter_Factory(Provider<AskEditSuccessContract.Model> modelProvider,
      Provider<AskEditSuccessContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskEditSuccessPresenter get() {
    // The field is injected only after the instance exists, so this order cannot be swapped.
    AskEditSuccessPresenter instance = new AskEditSuccessPresenter(modelProvider.get(), rootViewProvider.get());
    AskEditSuccessPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskEditSuccessPresenter_Factory create(
      Provider<AskEditSuccessContract.Model> modelProvider,
      Provider<AskEditSuccessContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskEditSuccessPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Creates the presenter from the constructor alone; its Application field stays unset unless
   * members injection is applied afterwards.
   */
  public static AskEditSuccessPresenter newAskEditSuccessPresenter(
      AskEditSuccessContract.Model model, AskEditSuccessContract.View rootView) {
    return new AskEditSuccessPresenter(model, rootView);
  }
}
