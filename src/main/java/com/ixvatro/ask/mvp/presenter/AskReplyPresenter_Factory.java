/*
 * Dagger factory for AskReplyPresenter. get() builds the presenter from the model and view
 * providers, then writes the Application field through the members injector, and returns a new
 * instance on each call. create() only stores the providers. newAskReplyPresenter() calls the
 * constructor without member injection.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskReplyContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskReplyPresenter_Factory implements Factory<AskReplyPresenter> {
  private final Provider<AskReplyContract.Model> modelProvider;

  private final Provider<AskReplyContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskReplyPresenter_Factory(
      Provider<AskReplyContract.Model> modelProvider,
      Provider<AskReplyContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskReplyPresenter get() {
    // Constructor injection comes first. The Application field can only be written after the
    // instance exists, in the next step.
    AskReplyPresenter instance = new AskReplyPresenter(modelProvider.get(), rootViewProvider.get());
    AskReplyPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskReplyPresenter_Factory create(
      Provider<AskReplyContract.Model> modelProvider,
      Provider<AskReplyContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskReplyPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Skips member injection, so mApplication is left unset on the returned presenter.
   */
  public static AskReplyPresenter newAskReplyPresenter(
      AskReplyContract.Model model, AskReplyContract.View rootView) {
    return new AskReplyPresenter(model, rootView);
  }
}
