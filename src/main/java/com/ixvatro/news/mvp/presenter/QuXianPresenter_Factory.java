/*
 * Builds QuXianPresenter instances for Dagger. get() constructs the presenter from the model and
 * view providers, then sets mApplication through QuXianPresenter_MembersInjector, in that order.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.QuXianContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuXianPresenter_Factory implements Factory<QuXianPresenter> {
  private final Provider<QuXianContract.Model> modelProvider;
  private final Provider<QuXianContract.View> rootViewProvider;
  private final Provider<Application> mApplicationProvider;
  public QuXianPresenter_Factory(Provider<QuXianContract.Model> modelProvider, Provider<QuXianContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public QuXianPresenter get() {
    QuXianPresenter instance = new QuXianPresenter(modelProvider.get(), rootViewProvider.get());
    // Without this step, getTopChannelFromAssets would have no Application to open assets from.
    QuXianPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static QuXianPresenter_Factory create(Provider<QuXianContract.Model> modelProvider, Provider<QuXianContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {
    return new QuXianPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Bypasses field injection, so a presenter made here has a null mApplication until something
   * injects it.
   */
  public static QuXianPresenter newQuXianPresenter(QuXianContract.Model model, QuXianContract.View rootView) {
    return new QuXianPresenter(model, rootView);
  }
}
