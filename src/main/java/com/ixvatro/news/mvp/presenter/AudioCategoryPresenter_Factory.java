/*
 * Creates AudioCategoryPresenter instances for Dagger. The model and view go to the constructor,
 * and the Application comes from a third provider and is written into the field afterwards through
 * the members injector. Every get() call builds a new presenter.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.AudioCategoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioCategoryPresenter_Factory implements Factory<AudioCategoryPresenter> {
  private final Provider<AudioCategoryContract.Model> modelProvider;

  private final Provider<AudioCategoryContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AudioCategoryPresenter_Factory(
      Provider<AudioCategoryContract.Model> modelProvider,
      Provider<AudioCategoryContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AudioCategoryPresenter get() {
    // Construction comes before injection, so the constructor sees mApplication as null; the field
    // is set only after the presenter exists.
    AudioCategoryPresenter instance =
        newAudioCategoryPresenter(modelProvider.get(), rootViewProvider.get());
    AudioCategoryPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AudioCategoryPresenter_Factory create(
      Provider<AudioCategoryContract.Model> modelProvider,
      Provider<AudioCategoryContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AudioCategoryPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Static constructor helper used by get(); it does no field injection, so callers who use it
   * directly must set mApplication themselves.
   */
  public static AudioCategoryPresenter newAudioCategoryPresenter(
      AudioCategoryContract.Model model, AudioCategoryContract.View view) {
    return new AudioCategoryPresenter(model, view);
  }
}
