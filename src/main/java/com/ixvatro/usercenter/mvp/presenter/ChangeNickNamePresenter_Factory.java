/*
 * Dagger factory for ChangeNickNamePresenter. It stores providers for the model, the view and the
 * Application. Each get() builds a new presenter from the model and view, then sets the
 * Application field through the members injector before returning it. newChangeNickNamePresenter
 * builds one without that field step.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.ChangeNickNameContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeNickNamePresenter_Factory implements Factory<ChangeNickNamePresenter> {
  private final Provider<ChangeNickNameContract.Model> modelProvider;

  private final Provider<ChangeNickNameContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public ChangeNickNamePresenter_Factory(
      Provider<ChangeNickNameContract.Model> modelProvider,
      Provider<ChangeNickNameContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChangeNickNamePresenter get() {
    // The providers are called on every get(), so each presenter receives whatever instances they
    // hand out at that moment.
    ChangeNickNamePresenter instance =
        new ChangeNickNamePresenter(modelProvider.get(), rootViewProvider.get());
    // This must follow construction. If it were skipped, mApplication would stay null on the
    // returned presenter.
    ChangeNickNamePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChangeNickNamePresenter_Factory create(
      Provider<ChangeNickNameContract.Model> modelProvider,
      Provider<ChangeNickNameContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new ChangeNickNamePresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static ChangeNickNamePresenter newChangeNickNamePresenter(
      ChangeNickNameContract.Model model, ChangeNickNameContract.View rootView) {
    // mApplication is left unset on this instance.
    return new ChangeNickNamePresenter(model, rootView);
  }
}
