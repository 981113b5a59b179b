/*
 * Dagger factory for BindPhonePresenter. It holds providers for the model, the view and the
 * Application. On each get() it constructs the presenter from the first two and then fills the
 * Application field through the members injector. newBindPhonePresenter builds a presenter without
 * that field step.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.BindPhoneContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhonePresenter_Factory implements Factory<BindPhonePresenter> {
  private final Provider<BindPhoneContract.Model> modelProvider;

  private final Provider<BindPhoneContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public BindPhonePresenter_Factory(
      Provider<BindPhoneContract.Model> modelProvider,
      Provider<BindPhoneContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BindPhonePresenter get() {
    // Constructor arguments are supplied first. The @Inject field can only be set once the
    // instance exists.
    BindPhonePresenter instance =
        new BindPhonePresenter(modelProvider.get(), rootViewProvider.get());
    // Without this step mApplication would remain null on the returned presenter.
    BindPhonePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BindPhonePresenter_Factory create(
      Provider<BindPhoneContract.Model> modelProvider,
      Provider<BindPhoneContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new BindPhonePresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static BindPhonePresenter newBindPhonePresenter(
      BindPhoneContract.Model model, BindPhoneContract.View rootView) {
    // The presenter returned here has mApplication unset. A caller that needs it must inject the
    // field separately.
    return new BindPhonePresenter(model, rootView);
  }
}
