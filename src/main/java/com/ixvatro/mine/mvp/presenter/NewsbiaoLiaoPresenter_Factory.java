/*
 * Builds NewsbiaoLiaoPresenter for injection from three providers. The model and view go to the
 * constructor, and the Application is put into the field afterwards. create is the factory entry
 * point, while newNewsbiaoLiaoPresenter builds a bare instance.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.mine.mvp.contract.NewsbiaoLiaoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NewsbiaoLiaoPresenter. It runs constructor injection first, then field injection,
 * so mApplication is still null inside the constructor.
 */
public final class NewsbiaoLiaoPresenter_Factory implements Factory<NewsbiaoLiaoPresenter> {
  /**
   * Providers are kept rather than their values, so each get() resolves all three at call time and
   * nothing is cached here.
   */
  private final Provider<NewsbiaoLiaoContract.Model> modelProvider;

  private final Provider<NewsbiaoLiaoContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public NewsbiaoLiaoPresenter_Factory(
      Provider<NewsbiaoLiaoContract.Model> modelProvider,
      Provider<NewsbiaoLiaoContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public NewsbiaoLiaoPresenter get() {
    // The model and view come from their providers on every call, so each get() builds a new
    // presenter.
    NewsbiaoLiaoPresenter instance = new NewsbiaoLiaoPresenter(modelProvider.get(), rootViewProvider.get());
    // The field is set after construction, which is why it cannot be used from the constructor.
    NewsbiaoLiaoPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Same three providers as the constructor; it adds nothing beyond calling it.
   */
  public static NewsbiaoLiaoPresenter_Factory create(
      Provider<NewsbiaoLiaoContract.Model> modelProvider,
      Provider<NewsbiaoLiaoContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new NewsbiaoLiaoPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds the presenter without field injection, which leaves mApplication null.
   */
  public static NewsbiaoLiaoPresenter newNewsbiaoLiaoPresenter(
      NewsbiaoLiaoContract.Model model, NewsbiaoLiaoContract.View rootView) {
    // Code using this path must set mApplication itself, as get() does through injectMApplication,
    // before anything reads it.
    return new NewsbiaoLiaoPresenter(model, rootView);
  }
}
