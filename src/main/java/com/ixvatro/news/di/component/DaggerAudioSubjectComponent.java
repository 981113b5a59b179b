/*
 * Implements AudioSubjectComponent. builder() returns a Builder that collects the AppComponent and
 * the view; build() validates both and runs initialize(), which links providers so the presenter
 * is made from the model, the view and the Application. inject() then gives that presenter to the
 * fragment through BaseFragment_MembersInjector. Two small adapter providers read the repository
 * manager and the Application from the AppComponent, while the model and the presenter are cached
 * once per component instance.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.AudioSubjectContract;
import com.ixvatro.news.mvp.model.AudioSubjectModel;
import com.ixvatro.news.mvp.model.AudioSubjectModel_Factory;
import com.ixvatro.news.mvp.presenter.AudioSubjectPresenter;
import com.ixvatro.news.mvp.presenter.AudioSubjectPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.audio.AudioSubjectFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires one AudioSubjectFragment to its presenter; every inject() on this instance hands out the
 * same presenter and model.
 */
public final class DaggerAudioSubjectComponent implements AudioSubjectComponent {
  /**
   * Turns appComponent.repositoryManager() into the Provider that the model factory expects.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AudioSubjectModel> audioSubjectModelProvider;

  /**
   * Wraps the one view handed to the builder; each get() returns that same object.
   */
  private Provider<AudioSubjectContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Nothing is created until the first get(), made by the first inject(); the result is then kept.
   */
  private Provider<AudioSubjectPresenter> audioSubjectPresenterProvider;

  /**
   * Private, so the only path in is builder().build(), which has already checked both inputs.
   */
  private DaggerAudioSubjectComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Every build() on a builder yields a new component with its own cached model and presenter.
   */
  public static AudioSubjectComponent.Builder builder() {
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
    this.audioSubjectModelProvider = DoubleCheck.provider(AudioSubjectModel_Factory.create(repositoryManagerProvider));
    // Returns the same view on every get(); null was already rejected by the builder's setter.
    this.viewProvider = InstanceFactory.create(builder.view);
    // The Application is fetched from appComponent on each get(), not stored here.
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The raw Provider cast lets the model provider stand in for the type the presenter factory
    // expects; it compiles with an unchecked warning only.
    this.audioSubjectPresenterProvider = DoubleCheck.provider(AudioSubjectPresenter_Factory.create((Provider) audioSubjectModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AudioSubjectFragment fragment) {
    injectAudioSubjectFragment(fragment);
  }

  private AudioSubjectFragment injectAudioSubjectFragment(AudioSubjectFragment instance) {
    // The first inject() builds the presenter; later calls reuse that same presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, audioSubjectPresenterProvider.get());
    // Returned for chaining only; inject() drops the value.
    return instance;
  }

  /**
   * Both setters reject null at once, so build() only fails when a setter was never called.
   */
  private static final class Builder implements AudioSubjectComponent.Builder {
    /**
     * Stays null until appComponent(...) is called, which is how build() tells it was skipped.
     */
    private AppComponent appComponent;

    private AudioSubjectContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException on a null argument, so this setter never stores
      // null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AudioSubjectContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AudioSubjectComponent build() {
      if (appComponent == null) {
        // Failing here keeps a half-set component from being built and failing later inside a
        // provider.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Checked after appComponent, so if neither was set, the error reports AppComponent.
      if (view == null) {
        throw new IllegalStateException(AudioSubjectContract.View.class.getCanonicalName() + " must be set");
      }
      // initialize() copies the builder's values into the providers, so changing this builder
      // afterwards leaves the built component as it is.
      return new DaggerAudioSubjectComponent(this);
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
   * Same adapter pattern for the Application; the presenter factory receives this provider, not an
   * Application object.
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
