/*
 * Builds NewsListPresenter instances for Dagger: get() pulls a model and a view from their
 * providers, calls the injected constructor, then sets the Application field through
 * NewsListPresenter_MembersInjector before returning the instance.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.NewsListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsListPresenter_Factory implements Factory<NewsListPresenter> {
  private final Provider<NewsListContract.Model> modelProvider;
  private final Provider<NewsListContract.View> viewProvider;
  private final Provider<Application> mApplicationProvider;
  public NewsListPresenter_Factory(Provider<NewsListContract.Model> modelProvider, Provider<NewsListContract.View> viewProvider, Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public NewsListPresenter get() {
    NewsListPresenter instance = new NewsListPresenter(modelProvider.get(), viewProvider.get());
    // Field injection can only follow construction, so mApplication is still null while the
    // constructor runs.
    NewsListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static NewsListPresenter_Factory create(Provider<NewsListContract.Model> modelProvider, Provider<NewsListContract.View> viewProvider, Provider<Application> mApplicationProvider) {
    return new NewsListPresenter_Factory(modelProvider, viewProvider, mApplicationProvider);
  }

  /**
   * Builds a presenter without field injection; its mApplication stays null until something
   * injects it.
   */
  public static NewsListPresenter newNewsListPresenter(NewsListContract.Model model, NewsListContract.View rootView) {
    return new NewsListPresenter(model, rootView);
  }
}
