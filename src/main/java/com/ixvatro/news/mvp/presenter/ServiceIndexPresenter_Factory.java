/*
 * Builds ServiceIndexPresenter instances for Dagger. get first constructs the presenter from the
 * model and view providers, then sets its Application field through the members injector. No
 * provider is queried until get runs, and each get call queries all three again.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.ServiceIndexContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceIndexPresenter_Factory implements Factory<ServiceIndexPresenter> {
  /**
   * The three providers are held unqueried; only get asks them for values.
   */
  private final Provider<ServiceIndexContract.Model> modelProvider;

  private final Provider<ServiceIndexContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public ServiceIndexPresenter_Factory(
      Provider<ServiceIndexContract.Model> modelProvider,
      Provider<ServiceIndexContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ServiceIndexPresenter get() {
    // Construction must come first because field injection writes into the instance the
    // constructor returns.
    ServiceIndexPresenter instance =
        newServiceIndexPresenter(modelProvider.get(), rootViewProvider.get());
    ServiceIndexPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; nothing is fetched until get is called on the result.
   */
  public static ServiceIndexPresenter_Factory create(
      Provider<ServiceIndexContract.Model> modelProvider,
      Provider<ServiceIndexContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new ServiceIndexPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Calls the constructor directly, leaving mApplication null until it is injected separately.
   */
  public static ServiceIndexPresenter newServiceIndexPresenter(
      ServiceIndexContract.Model model, ServiceIndexContract.View rootView) {
    return new ServiceIndexPresenter(model, rootView);
  }
}
