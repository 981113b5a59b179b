/*
 * Assigns the Application field on a constructed TopicDetailPresenter. The factory calls the
 * static injectApplication too, so both paths fill the field identically.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicDetailPresenter_MembersInjector
    implements MembersInjector<TopicDetailPresenter> {
  private final Provider<Application> applicationProvider;

  public TopicDetailPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<TopicDetailPresenter> create(
      Provider<Application> applicationProvider) {
    return new TopicDetailPresenter_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(TopicDetailPresenter instance) {
    // Fetches a fresh provider value per call and overwrites the field.
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Works only because this class shares the presenter's package, where the field is visible.
   */
  public static void injectApplication(TopicDetailPresenter instance, Application application) {
    instance.application = application;
  }
}
