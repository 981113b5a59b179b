/*
 * Dagger factory for AudioSubjectPresenter. It constructs the presenter from the model and view
 * providers, then sets the Application field through the members injector's static helper. Each
 * get() call yields a new presenter and asks all three providers again.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.AudioSubjectContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioSubjectPresenter_Factory implements Factory<AudioSubjectPresenter> {
  private final Provider<AudioSubjectContract.Model> modelProvider;

  private final Provider<AudioSubjectContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AudioSubjectPresenter_Factory(
      Provider<AudioSubjectContract.Model> modelProvider,
      Provider<AudioSubjectContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AudioSubjectPresenter get() {
    // The presenter exists before its Application is set, so nothing in its constructor can rely
    // on mApplication.
    AudioSubjectPresenter instance =
        newAudioSubjectPresenter(modelProvider.get(), rootViewProvider.get());
    AudioSubjectPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AudioSubjectPresenter_Factory create(
      Provider<AudioSubjectContract.Model> modelProvider,
      Provider<AudioSubjectContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AudioSubjectPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Bare constructor call that skips field injection; a presenter built this way has a null
   * mApplication until it is injected.
   */
  public static AudioSubjectPresenter newAudioSubjectPresenter(
      AudioSubjectContract.Model model, AudioSubjectContract.View rootView) {
    return new AudioSubjectPresenter(model, rootView);
  }
}
