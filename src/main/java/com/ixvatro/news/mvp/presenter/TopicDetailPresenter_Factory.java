/*
 * Builds TopicDetailPresenter instances for Dagger. get constructs the presenter from the model
 * and view providers, then injects the Application field named application. Each provider is
 * queried only inside get, once per call.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.TopicDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicDetailPresenter_Factory implements Factory<TopicDetailPresenter> {
  private final Provider<TopicDetailContract.Model> modelProvider;

  private final Provider<TopicDetailContract.View> rootViewProvider;

  /**
   * Field injection target is application, matching the presenter's field name.
   */
  private final Provider<Application> applicationProvider;

  public TopicDetailPresenter_Factory(
      Provider<TopicDetailContract.Model> modelProvider,
      Provider<TopicDetailContract.View> rootViewProvider,
      Provider<Application> applicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TopicDetailPresenter get() {
    // Construction must come before injectApplication, which writes into this instance.
    TopicDetailPresenter instance =
        newTopicDetailPresenter(modelProvider.get(), rootViewProvider.get());
    TopicDetailPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without querying them.
   */
  public static TopicDetailPresenter_Factory create(
      Provider<TopicDetailContract.Model> modelProvider,
      Provider<TopicDetailContract.View> rootViewProvider,
      Provider<Application> applicationProvider) {
    return new TopicDetailPresenter_Factory(modelProvider, rootViewProvider, applicationProvider);
  }

  /**
   * Direct construction with application left null until injected.
   */
  public static TopicDetailPresenter newTopicDetailPresenter(
      TopicDetailContract.Model model, TopicDetailContract.View rootView) {
    return new TopicDetailPresenter(model, rootView);
  }
}
