/*
 * Builds BaseDetailPresenter for Dagger. The model and view from their providers go to the
 * constructor, then the Application field is set through the members injector. Each get() call
 * fetches all three providers again and returns a new presenter.
 */
package com.ixvatro.detail.mvp.presenter;

import android.app.Application;

import com.ixvatro.detail.mvp.contract.BaseDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseDetailPresenter_Factory implements Factory<BaseDetailPresenter> {
  private final Provider<BaseDetailContract.Model> modelProvider;

  private final Provider<BaseDetailContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public BaseDetailPresenter_Factory(Provider<BaseDetailContract.Model> modelProvider,
      Provider<BaseDetailContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BaseDetailPresenter get() {
    // The model and view must exist before the presenter, because the constructor hands them to
    // the BasePresenter superclass.
    BaseDetailPresenter instance = newBaseDetailPresenter(modelProvider.get(), rootViewProvider.get());
    // Field injection runs only after construction, so mApplication is null inside the
    // constructor.
    BaseDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BaseDetailPresenter_Factory create(Provider<BaseDetailContract.Model> modelProvider,
      Provider<BaseDetailContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {
    return new BaseDetailPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Static, so a presenter can be built from a ready model and view without any providers.
   */
  public static BaseDetailPresenter newBaseDetailPresenter(BaseDetailContract.Model model,
      BaseDetailContract.View rootView) {
    return new BaseDetailPresenter(model, rootView);
  }
}
