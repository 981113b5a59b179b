/*
 * Dagger factory that yields a fully injected AskEditStep1Presenter. get() passes the model and
 * view from their providers into the constructor, then sets the Application field through the
 * members injector, so the returned instance never has that field unset. The three providers are
 * kept for the factory's lifetime and queried once per get() call.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskEditStep1Contract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskEditStep1Presenter_Factory implements Factory<AskEditStep1Presenter> {
  private final Provider<AskEditStep1Contract.Model> modelProvider;

  private final Provider<AskEditStep1Contract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskEditStep1Presenter_Factory(Provider<AskEditStep1Contract.Model> modelProvider,
      Provider<AskEditStep1Contract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskEditStep1Presenter get() {
    // The constructor has to run first, because field injection needs an existing instance.
    AskEditStep1Presenter instance = new AskEditStep1Presenter(modelProvider.get(), rootViewProvider.get());
    AskEditStep1Presenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskEditStep1Presenter_Factory create(
      Provider<AskEditStep1Contract.Model> modelProvider,
      Provider<AskEditStep1Contract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskEditStep1Presenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Uses the constructor alone, so the Application field stays unset until a separate members
   * injection runs; until then the presenter's network-error path cannot read its string resource.
   */
  public static AskEditStep1Presenter newAskEditStep1Presenter(AskEditStep1Contract.Model model,
      AskEditStep1Contract.View rootView) {
    return new AskEditStep1Presenter(model, rootView);
  }
}
