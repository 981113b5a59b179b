package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.EditUserInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for EditUserInfoPresenter. It holds providers for the model, the view and the
 * Application. Each get() constructs a presenter from the model and view, then injects the
 * Application field through the members injector. newEditUserInfoPresenter builds a presenter
 * without that field step.
 */
public final class EditUserInfoPresenter_Factory implements Factory<EditUserInfoPresenter> {
  private final Provider<EditUserInfoContract.Model> modelProvider;

  private final Provider<EditUserInfoContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public EditUserInfoPresenter_Factory(
      Provider<EditUserInfoContract.Model> modelProvider,
      Provider<EditUserInfoContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public EditUserInfoPresenter get() {
    // The providers are called on every get(), so no presenter is reused by this factory itself.
    EditUserInfoPresenter instance =
        new EditUserInfoPresenter(modelProvider.get(), rootViewProvider.get());
    // The presenter reads mApplication when saving the avatar and showing toasts. Without this
    // step that field would be null.
    EditUserInfoPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static EditUserInfoPresenter_Factory create(
      Provider<EditUserInfoContract.Model> modelProvider,
      Provider<EditUserInfoContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new EditUserInfoPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static EditUserInfoPresenter newEditUserInfoPresenter(
      EditUserInfoContract.Model model, EditUserInfoContract.View rootView) {
    // The result has no Application set. A caller must inject it before starting an avatar change.
    return new EditUserInfoPresenter(model, rootView);
  }
}
