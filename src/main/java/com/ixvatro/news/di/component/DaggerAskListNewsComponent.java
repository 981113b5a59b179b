/*
 * Implements AskListNewsComponent. builder() returns a Builder that collects the AppComponent and
 * the view; build() checks both and runs initialize(), which chains providers so the presenter is
 * made from the model, the view and the Application. inject() then hands that presenter to the
 * fragment through BaseFragment_MembersInjector. The repository manager and the Application are
 * fetched from the AppComponent through two small adapter providers, while the model and the
 * presenter are cached once per component instance.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.AskListNewsContract;
import com.ixvatro.news.mvp.model.AskListNewsModel;
import com.ixvatro.news.mvp.model.AskListNewsModel_Factory;
import com.ixvatro.news.mvp.presenter.AskListNewsPresenter;
import com.ixvatro.news.mvp.presenter.AskListNewsPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.AskListNewsFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires one AskListNewsFragment to its presenter; every inject() on this instance gets the same
 * presenter and model.
 */
public final class DaggerAskListNewsComponent implements AskListNewsComponent {
  /**
   * Adapts appComponent.repositoryManager() into the Provider that the model factory takes.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AskListNewsModel> askListNewsModelProvider;

  /**
   * Wraps the single view given to the builder; every get() returns that same object.
   */
  private Provider<AskListNewsContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Lazy and cached: nothing is built until the first get(), which the first inject() makes.
   */
  private Provider<AskListNewsPresenter> askListNewsPresenterProvider;

  /**
   * Private, so components come only from builder().build(), after both inputs have been checked.
   */
  private DaggerAskListNewsComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each build() on a builder makes a new component with its own cached model and presenter.
   */
  public static AskListNewsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Dependencies are created first so the presenter factory captures initialized providers.
   */
  private void initialize(final Builder builder) {
    // builder.appComponent is non-null here, because build() refused to go on without it.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // Cached by DoubleCheck: one model per component, built lazily.
    this.askListNewsModelProvider =
        DoubleCheck.provider(AskListNewsModel_Factory.create(repositoryManagerProvider));
    // Holds the same view object for every get(); the builder has already rejected null.
    this.viewProvider = InstanceFactory.create(builder.view);
    // No Application is held here; each get() asks appComponent again.
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The unchecked raw cast lets the model provider match the presenter factory's parameter type.
    this.askListNewsPresenterProvider =
        DoubleCheck.provider(
            AskListNewsPresenter_Factory.create(
                (Provider) askListNewsModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskListNewsFragment fragment) {
    injectAskListNewsFragment(fragment);
  }

  private AskListNewsFragment injectAskListNewsFragment(AskListNewsFragment instance) {
    // Repeated injections reuse the one cached presenter rather than building new ones.
    BaseFragment_MembersInjector.injectMPresenter(instance, askListNewsPresenterProvider.get());
    // Returned only for chaining; inject() ignores the value.
    return instance;
  }

  /**
   * Each setter throws on null right away; build() then checks nothing was skipped.
   */
  private static final class Builder implements AskListNewsComponent.Builder {
    /**
     * Null until appComponent(...) is called; build() reads null as never set.
     */
    private AppComponent appComponent;

    private AskListNewsContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException on null, so a null never reaches the field.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AskListNewsContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AskListNewsComponent build() {
      if (appComponent == null) {
        // Refuses to build without an app component, since both providers read from it.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        // Checked after appComponent, so when both are missing the error names AppComponent.
        throw new IllegalStateException(AskListNewsContract.View.class.getCanonicalName() + " must be set");
      }
      // initialize() copies the builder's values into the providers, so later calls on this
      // builder do not change the component built here.
      return new DaggerAskListNewsComponent(this);
    }
  }

  /**
   * Holds only the AppComponent reference and asks it afresh on every get().
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Reports a null repository manager at the first model build.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
