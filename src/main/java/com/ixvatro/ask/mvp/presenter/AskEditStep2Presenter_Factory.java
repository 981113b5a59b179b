/*
 * Dagger factory for AskEditStep2Presenter. Each get() call draws a model and a view from their
 * providers, passes them to the constructor, and then sets the Application field through the
 * members injector before returning, so callers receive a presenter whose injected field is
 * already filled. The static create method only wraps the three providers in a new factory.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskEditStep2Contract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskEditStep2Presenter_Factory implements Factory<AskEditStep2Presenter> {
  private final Provider<AskEditStep2Contract.Model> modelProvider;

  private final Provider<AskEditStep2Contract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskEditStep2Presenter_Factory(Provider<AskEditStep2Contract.Model> modelProvider,
      Provider<AskEditStep2Contract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskEditStep2Presenter get() {
    // Field injection must follow construction, since it writes into the instance created here.
    AskEditStep2Presenter instance = new AskEditStep2Presenter(modelProvider.get(), rootViewProvider.get());
    AskEditStep2Presenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskEditStep2Presenter_Factory create(
      Provider<AskEditStep2Contract.Model> modelProvider,
      Provider<AskEditStep2Contract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskEditStep2Presenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds through the constructor only and leaves the Application field unset; a separate members
   * injection has to fill it in.
   */
  public static AskEditStep2Presenter newAskEditStep2Presenter(AskEditStep2Contract.Model model,
      AskEditStep2Contract.View rootView) {
    return new AskEditStep2Presenter(model, rootView);
  }
}
