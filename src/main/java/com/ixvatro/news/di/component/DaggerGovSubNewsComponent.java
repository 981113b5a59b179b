/*
 * Gives a GovSubNewsFragment its presenter. The Builder takes an AppComponent and the fragment's
 * view, and build() refuses to continue until both are present. initialize() wires the providers:
 * the AppComponent's repository manager feeds the model, and the model, the view and the
 * Application feed the presenter. The model and presenter providers are wrapped in DoubleCheck, so
 * nothing is built until the first inject(), and after that the same instances are reused for the
 * component's lifetime.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.GovSubNewsContract;
import com.ixvatro.news.mvp.model.GovSubNewsModel;
import com.ixvatro.news.mvp.model.GovSubNewsModel_Factory;
import com.ixvatro.news.mvp.presenter.GovSubNewsPresenter;
import com.ixvatro.news.mvp.presenter.GovSubNewsPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.GovSubNewsFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGovSubNewsComponent implements GovSubNewsComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<GovSubNewsModel> govSubNewsModelProvider;

  private Provider<GovSubNewsContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<GovSubNewsPresenter> govSubNewsPresenterProvider;

  /**
   * Reachable only through Builder.build(), so builder.appComponent and builder.view are non-null
   * by the time initialize() reads them.
   */
  private DaggerGovSubNewsComponent(Builder builder) {
    initialize(builder);
  }

  public static GovSubNewsComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Must be assigned before the next line, because the model factory keeps this reference.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // The cached model means appComponent.repositoryManager() is called once per component, when
    // the presenter first needs its model.
    this.govSubNewsModelProvider = DoubleCheck.provider(GovSubNewsModel_Factory.create(repositoryManagerProvider));
    // The view passed to the Builder becomes a fixed-value provider that always returns that same
    // object.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The model, view and application providers must all be set before this runs. The raw cast
    // removes the model provider's type argument for the factory call. Caching makes the presenter
    // shared by every fragment this one component instance injects.
    this.govSubNewsPresenterProvider =
        DoubleCheck.provider(
            GovSubNewsPresenter_Factory.create(
                (Provider) govSubNewsModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(GovSubNewsFragment fragment) {
    injectGovSubNewsFragment(fragment);
  }

  private GovSubNewsFragment injectGovSubNewsFragment(GovSubNewsFragment instance) {
    // The first get() builds the presenter, and with it the model; every later inject reuses the
    // cached presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, govSubNewsPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GovSubNewsComponent.Builder {
    private AppComponent appComponent;

    private GovSubNewsContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Checked at once, so a null AppComponent fails with a NullPointerException here rather than
      // later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(GovSubNewsContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GovSubNewsComponent build() {
      // For example, if builder().view(v).build() is called without appComponent(...), this throws
      // an IllegalStateException naming AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GovSubNewsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGovSubNewsComponent(this);
    }
  }

  /**
   * Reads the repository manager from the AppComponent on each get(); caching happens only in the
   * model's DoubleCheck wrapper.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null repository manager raises a NullPointerException with this message instead of
      // reaching the model factory.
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
      // Asks the AppComponent every time and throws a NullPointerException if it returns null.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
