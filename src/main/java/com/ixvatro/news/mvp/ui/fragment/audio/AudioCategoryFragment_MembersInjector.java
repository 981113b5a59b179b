/*
 * Dagger members injector for AudioCategoryFragment. Each injectMembers call takes a presenter
 * from the provider and stores it in the fragment's mPresenter through the base fragment's
 * injector.
 */
package com.ixvatro.news.mvp.ui.fragment.audio;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.AudioCategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioCategoryFragment_MembersInjector implements MembersInjector<AudioCategoryFragment> {
  private final Provider<AudioCategoryPresenter> mPresenterProvider;

  public AudioCategoryFragment_MembersInjector(
      Provider<AudioCategoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AudioCategoryFragment> create(
      Provider<AudioCategoryPresenter> mPresenterProvider) {
    return new AudioCategoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AudioCategoryFragment instance) {
    // A presenter is fetched from the provider on every injection.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
