/*
 * Creates MyCollectionPresenter objects: get resolves the model and view providers, calls the
 * constructor, then writes mApplication through MyCollectionPresenter_MembersInjector, so a
 * presenter returned by get is fully set before use. The static create wraps the three providers,
 * and newMyCollectionPresenter builds an instance without the field step.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.MyCollectionContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCollectionPresenter_Factory implements Factory<MyCollectionPresenter> {
  private final Provider<MyCollectionContract.Model> modelProvider;

  private final Provider<MyCollectionContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public MyCollectionPresenter_Factory(
      Provider<MyCollectionContract.Model> modelProvider,
      Provider<MyCollectionContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyCollectionPresenter get() {
    MyCollectionPresenter instance =
        new MyCollectionPresenter(modelProvider.get(), rootViewProvider.get());
    // This must run after construction; getCollect and delete pass mApplication to the model, so
    // without this step they would pass null.
    MyCollectionPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyCollectionPresenter_Factory create(
      Provider<MyCollectionContract.Model> modelProvider,
      Provider<MyCollectionContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new MyCollectionPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static MyCollectionPresenter newMyCollectionPresenter(
      MyCollectionContract.Model model, MyCollectionContract.View rootView) {
    return new MyCollectionPresenter(model, rootView);
  }
}
