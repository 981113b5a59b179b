/*
 * Dagger factory that builds a fully wired MyAskListPresenter. get() calls the constructor with
 * the model and view taken from their providers, then sets the application field through
 * MyAskListPresenter_MembersInjector. A presenter from get() therefore has all three dependencies.
 * newMyAskListPresenter only runs the constructor, so its result has no application set.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.MyAskListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAskListPresenter_Factory implements Factory<MyAskListPresenter> {
  private final Provider<MyAskListContract.Model> modelProvider;

  private final Provider<MyAskListContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public MyAskListPresenter_Factory(Provider<MyAskListContract.Model> modelProvider,
      Provider<MyAskListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyAskListPresenter get() {
    // Field injection needs an existing instance, so the constructor runs first and
    // injectMApplication runs after it.
    MyAskListPresenter instance = new MyAskListPresenter(modelProvider.get(), rootViewProvider.get());
    // The same static setter is used by the members injector, so both paths set the field in the
    // same way.
    MyAskListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyAskListPresenter_Factory create(Provider<MyAskListContract.Model> modelProvider,
      Provider<MyAskListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new MyAskListPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static MyAskListPresenter newMyAskListPresenter(MyAskListContract.Model model,
      MyAskListContract.View rootView) {
    return new MyAskListPresenter(model, rootView);
  }
}
