/*
 * Implements AudioCategoryComponent. builder() returns a Builder that collects the AppComponent
 * and the view; build() validates both and runs initialize(), which links providers so the
 * presenter is made from the model, the view and the Application. inject() then passes that
 * presenter to the fragment through BaseFragment_MembersInjector. Two small adapter providers read
 * the repository manager and the Application from the AppComponent, while the model and the
 * presenter are cached once per component instance.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.AudioCategoryContract;
import com.ixvatro.news.mvp.model.AudioCategoryModel;
import com.ixvatro.news.mvp.model.AudioCategoryModel_Factory;
import com.ixvatro.news.mvp.presenter.AudioCategoryPresenter;
import com.ixvatro.news.mvp.presenter.AudioCategoryPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.audio.AudioCategoryFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires one AudioCategoryFragment to its presenter; every inject() on this instance hands out the
 * same presenter and model.
 */
public final class DaggerAudioCategoryComponent implements AudioCategoryComponent {
  /**
   * Turns appComponent.repositoryManager() into the Provider that the model factory expects.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AudioCategoryModel> audioCategoryModelProvider;

  /**
   * Wraps the one view handed to the builder; each get() returns that same object.
   */
  private Provider<AudioCategoryContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Nothing is created until the first get(), which happens at the first inject(); the result is
   * then kept.
   */
  private Provider<AudioCategoryPresenter> audioCategoryPresenterProvider;

  /**
   * Private, so the only path in is builder().build(), which has already checked both inputs.
   */
  private DaggerAudioCategoryComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Every build() on a builder yields a new component with its own cached model and presenter.
   */
  public static AudioCategoryComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the model and view providers must exist before the presenter factory captures
   * them.
   */
  private void initialize(final Builder builder) {
    // builder.appComponent cannot be null here, since build() stops first when it is missing.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // DoubleCheck caches the first model built, so the presenter and any later lookup share one
    // model per component.
    this.audioCategoryModelProvider = DoubleCheck.provider(AudioCategoryModel_Factory.create(repositoryManagerProvider));
    // Returns the same view on every get(); null was already rejected by the builder's setter.
    this.viewProvider = InstanceFactory.create(builder.view);
    // The Application is fetched from appComponent on each get(), not stored here.
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The raw Provider cast lets the model provider stand in for the type the presenter factory
    // expects; it compiles with an unchecked warning only.
    this.audioCategoryPresenterProvider = DoubleCheck.provider(AudioCategoryPresenter_Factory.create((Provider) audioCategoryModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AudioCategoryFragment fragment) {
    injectAudioCategoryFragment(fragment);
  }

  private AudioCategoryFragment injectAudioCategoryFragment(AudioCategoryFragment instance) {
    // The first inject() builds the presenter; later calls reuse that same presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, audioCategoryPresenterProvider.get());
    // Returned for chaining only; inject() drops the value.
    return instance;
  }

  /**
   * Both setters reject null at once, so build() only fails when a setter was never called.
   */
  private static final class Builder implements AudioCategoryComponent.Builder {
    /**
     * Stays null until appComponent(...) is called, which is how build() tells it was skipped.
     */
    private AppComponent appComponent;

    private AudioCategoryContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException on a null argument, so the field never holds null
      // from this setter.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AudioCategoryContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AudioCategoryComponent build() {
      if (appComponent == null) {
        // Failing here keeps a half-set component from being built and failing later inside a
        // provider.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Checked after appComponent, so if neither was set, the error reports AppComponent.
      if (view == null) {
        throw new IllegalStateException(AudioCategoryContract.View.class.getCanonicalName() + " must be set");
      }
      // initialize() copies the builder's values into the providers, so changing this builder
      // afterwards leaves the built component as it is.
      return new DaggerAudioCategoryComponent(this);
    }
  }

  /**
   * Keeps just the AppComponent reference and queries it again on each get().
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null repository manager from appComponent fails here, at first model creation, not later
      // in use.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for the Application; the presenter factory gets this provider rather than
   * an Application object.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Throws NullPointerException with this message when appComponent.application() returns
      // null.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
