/*
 * Gives a NewsListFragment its presenter. A Builder takes the AppComponent and the view, and
 * build() checks both before the private constructor runs initialize(). Providers are chained from
 * the AppComponent's repository manager to a model, and then from the model, the view and the
 * Application to a presenter. DoubleCheck caches the model and the presenter, so each is built
 * once per component, lazily, when inject() first runs.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.NewsListContract;
import com.ixvatro.news.mvp.model.NewsListModel;
import com.ixvatro.news.mvp.model.NewsListModel_Factory;
import com.ixvatro.news.mvp.presenter.NewsListPresenter;
import com.ixvatro.news.mvp.presenter.NewsListPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.NewsListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewsListComponent implements NewsListComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<NewsListModel> newsListModelProvider;

  private Provider<NewsListContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<NewsListPresenter> newsListPresenterProvider;

  /**
   * Private, so build() is the only way to create the component, and build() has already confirmed
   * both inputs are set.
   */
  private DaggerNewsListComponent(Builder builder) {
    initialize(builder);
  }

  public static NewsListComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The first link in the chain; it must exist before the model factory on the next line
    // captures it.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // The first get() builds the model and stores it; later requests from this component return
    // that same object.
    this.newsListModelProvider =
        DoubleCheck.provider(NewsListModel_Factory.create(repositoryManagerProvider));
    // Holds the Builder's view so it can be passed to the presenter factory as a provider.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Must follow the model, view and application assignments, because the factory keeps those
    // references. The raw cast drops the model provider's type argument. Being cached, the
    // presenter is shared by all fragments injected through this one component instance.
    this.newsListPresenterProvider =
        DoubleCheck.provider(
            NewsListPresenter_Factory.create(
                (Provider) newsListModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(NewsListFragment fragment) {
    injectNewsListFragment(fragment);
  }

  private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
    // The presenter, and through it the model, is created on the first call; later calls reuse the
    // cached one.
    BaseFragment_MembersInjector.injectMPresenter(instance, newsListPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements NewsListComponent.Builder {
    private AppComponent appComponent;

    private NewsListContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Throws a NullPointerException at once on a null argument.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(NewsListContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NewsListComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Reached only when appComponent is set. A missing view produces an IllegalStateException
      // naming the view type.
      if (view == null) {
        throw new IllegalStateException(NewsListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsListComponent(this);
    }
  }

  /**
   * Asks the AppComponent for its repository manager on every get(), with no caching of its own.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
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
      // A null Application from the AppComponent ends here with a NullPointerException instead of
      // reaching the presenter factory.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
