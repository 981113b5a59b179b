/*
 * Dagger factory for AskListPresenter. get() obtains the model and view from their providers,
 * constructs the presenter, and then sets its Application field through the members injector.
 * Every returned presenter therefore has all injected members filled. create wraps the providers
 * in a new factory.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskListPresenter_Factory implements Factory<AskListPresenter> {
  private final Provider<AskListContract.Model> modelProvider;

  private final Provider<AskListContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskListPresenter_Factory(Provider<AskListContract.Model> modelProvider,
      Provider<AskListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskListPresenter get() {
    // Construction has to come first; the injector then writes into this instance.
    AskListPresenter instance = new AskListPresenter(modelProvider.get(), rootViewProvider.get());
    AskListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskListPresenter_Factory create(Provider<AskListContract.Model> modelProvider,
      Provider<AskListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskListPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds with the constructor only, leaving the Application field unset until members injection
   * is applied.
   */
  public static AskListPresenter newAskListPresenter(AskListContract.Model model,
      AskListContract.View rootView) {
    return new AskListPresenter(model, rootView);
  }
}
