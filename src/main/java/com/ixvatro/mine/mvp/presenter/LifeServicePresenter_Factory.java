package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.mine.mvp.contract.LifeServiceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LifeServicePresenter. get constructs the presenter from the model and view
 * providers, then sets mApplication through the members injector before returning it.
 * newLifeServicePresenter only calls the constructor, so an instance built that way lacks
 * mApplication unless it is injected separately.
 */
public final class LifeServicePresenter_Factory implements Factory<LifeServicePresenter> {
  private final Provider<LifeServiceContract.Model> modelProvider;

  private final Provider<LifeServiceContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public LifeServicePresenter_Factory(
      Provider<LifeServiceContract.Model> modelProvider,
      Provider<LifeServiceContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LifeServicePresenter get() {
    LifeServicePresenter instance = new LifeServicePresenter(modelProvider.get(), rootViewProvider.get());
    // Injection has to follow construction, because the field can only be set on an existing
    // instance.
    LifeServicePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static LifeServicePresenter_Factory create(
      Provider<LifeServiceContract.Model> modelProvider,
      Provider<LifeServiceContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new LifeServicePresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static LifeServicePresenter newLifeServicePresenter(
      LifeServiceContract.Model model, LifeServiceContract.View rootView) {
    return new LifeServicePresenter(model, rootView);
  }
}
