/*
 * Supplies MyPointsPresenter objects: get asks the model and view providers for values, constructs
 * the presenter, then sets its Application field through MyPointsPresenter_MembersInjector. The
 * providers are asked again on every get call, and each call creates a new presenter.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.MyPointsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPointsPresenter_Factory implements Factory<MyPointsPresenter> {
  private final Provider<MyPointsContract.Model> modelProvider;

  private final Provider<MyPointsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public MyPointsPresenter_Factory(
      Provider<MyPointsContract.Model> modelProvider,
      Provider<MyPointsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyPointsPresenter get() {
    MyPointsPresenter instance =
        new MyPointsPresenter(modelProvider.get(), rootViewProvider.get());
    // The field is set only after the constructor returns, so the constructor must not read
    // mApplication.
    MyPointsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyPointsPresenter_Factory create(
      Provider<MyPointsContract.Model> modelProvider,
      Provider<MyPointsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new MyPointsPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Skips field injection; mApplication stays null until something else sets it.
   */
  public static MyPointsPresenter newMyPointsPresenter(
      MyPointsContract.Model model, MyPointsContract.View rootView) {
    return new MyPointsPresenter(model, rootView);
  }
}
