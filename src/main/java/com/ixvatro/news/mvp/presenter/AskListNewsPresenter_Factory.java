/*
 * Builds AskListNewsPresenter for Dagger in two steps: the constructor takes the model and view,
 * and then the Application field is filled through the members injector's static setter. Every
 * get() call makes a new presenter and draws fresh values from all three providers.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.AskListNewsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskListNewsPresenter_Factory implements Factory<AskListNewsPresenter> {
  private final Provider<AskListNewsContract.Model> modelProvider;

  private final Provider<AskListNewsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskListNewsPresenter_Factory(
      Provider<AskListNewsContract.Model> modelProvider,
      Provider<AskListNewsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskListNewsPresenter get() {
    // Field injection has to follow construction, so mApplication is still null inside the
    // presenter's constructor and is set only on the next line.
    AskListNewsPresenter instance =
        newAskListNewsPresenter(modelProvider.get(), rootViewProvider.get());
    AskListNewsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only wraps the three providers; none of them is asked for a value until get() runs.
   */
  public static AskListNewsPresenter_Factory create(
      Provider<AskListNewsContract.Model> modelProvider,
      Provider<AskListNewsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskListNewsPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Plain constructor call with no field injection, so a presenter made this way has no
   * Application until injectMApplication is called on it.
   */
  public static AskListNewsPresenter newAskListNewsPresenter(
      AskListNewsContract.Model model, AskListNewsContract.View rootView) {
    return new AskListNewsPresenter(model, rootView);
  }
}
