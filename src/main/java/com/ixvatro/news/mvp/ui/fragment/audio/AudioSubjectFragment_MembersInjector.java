/*
 * Injects the audio topic fragment: each injectMembers call takes a presenter from the provider
 * and stores it in mPresenter through the base fragment's injector.
 */
package com.ixvatro.news.mvp.ui.fragment.audio;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.AudioSubjectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioSubjectFragment_MembersInjector implements MembersInjector<AudioSubjectFragment> {
  private final Provider<AudioSubjectPresenter> mPresenterProvider;

  public AudioSubjectFragment_MembersInjector(Provider<AudioSubjectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AudioSubjectFragment> create(
      Provider<AudioSubjectPresenter> mPresenterProvider) {
    return new AudioSubjectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AudioSubjectFragment instance) {
    // Provider.get is called on every injection, so the binding's scope decides whether fragments
    // share a presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
