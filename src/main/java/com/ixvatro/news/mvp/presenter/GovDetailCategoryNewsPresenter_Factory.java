/*
 * Provides GovDetailCategoryNewsPresenter instances to Dagger. get() first builds the presenter
 * from the model and view providers, then writes the Application into its field through the
 * members injector. A fresh presenter is created on every call, and each call pulls new values
 * from all three providers.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.GovDetailCategoryNewsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovDetailCategoryNewsPresenter_Factory
    implements Factory<GovDetailCategoryNewsPresenter> {
  private final Provider<GovDetailCategoryNewsContract.Model> modelProvider;

  private final Provider<GovDetailCategoryNewsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public GovDetailCategoryNewsPresenter_Factory(
      Provider<GovDetailCategoryNewsContract.Model> modelProvider,
      Provider<GovDetailCategoryNewsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GovDetailCategoryNewsPresenter get() {
    // The constructor runs before injection, so mApplication is null until the following statement
    // sets it.
    GovDetailCategoryNewsPresenter instance =
        newGovDetailCategoryNewsPresenter(modelProvider.get(), rootViewProvider.get());
    GovDetailCategoryNewsPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Just stores the providers; no value is requested from them until get() is called.
   */
  public static GovDetailCategoryNewsPresenter_Factory create(
      Provider<GovDetailCategoryNewsContract.Model> modelProvider,
      Provider<GovDetailCategoryNewsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new GovDetailCategoryNewsPresenter_Factory(
        modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Constructor wrapper without field injection; anyone calling it directly must inject
   * mApplication separately.
   */
  public static GovDetailCategoryNewsPresenter newGovDetailCategoryNewsPresenter(
      GovDetailCategoryNewsContract.Model model, GovDetailCategoryNewsContract.View view) {
    return new GovDetailCategoryNewsPresenter(model, view);
  }
}
