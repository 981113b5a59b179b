/*
 * Creates the object graph behind NewsbiaoLiaoActivity. The Builder gathers an AppComponent and
 * the view, build() rejects missing values, and initialize links the repository manager into the
 * model and then the model, view and application into the presenter. inject hands that presenter
 * to the activity. Model and presenter are memoized by DoubleCheck, one per component instance.
 */
package com.ixvatro.mine.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.mine.mvp.contract.NewsbiaoLiaoContract;
import com.ixvatro.mine.mvp.model.NewsbiaoLiaoModel;
import com.ixvatro.mine.mvp.model.NewsbiaoLiaoModel_Factory;
import com.ixvatro.mine.mvp.presenter.NewsbiaoLiaoPresenter;
import com.ixvatro.mine.mvp.presenter.NewsbiaoLiaoPresenter_Factory;
import com.ixvatro.mine.mvp.ui.activity.NewsbiaoLiaoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerNewsbiaoLiaoComponent implements NewsbiaoLiaoComponent {
  private ApplicationProvider applicationProvider;

  private Provider<NewsbiaoLiaoContract.View> viewProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<NewsbiaoLiaoModel> newsbiaoLiaoModelProvider;

  private Provider<NewsbiaoLiaoPresenter> newsbiaoLiaoPresenterProvider;

  private DaggerNewsbiaoLiaoComponent(Builder builder) {

    initialize(builder);
  }

  public static NewsbiaoLiaoComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Providers are built in dependency order: the repository manager first, since the model
    // factory takes it, and the presenter last, after all three of its inputs exist.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.newsbiaoLiaoModelProvider =
        DoubleCheck.provider(NewsbiaoLiaoModel_Factory.create(repositoryManagerProvider));
    // Wraps the already-validated view, so get returns the same object passed to the Builder's
    // view method.
    this.viewProvider = InstanceFactory.create(builder.view);

    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);

    this.newsbiaoLiaoPresenterProvider =
        DoubleCheck.provider(
            NewsbiaoLiaoPresenter_Factory.create((Provider) newsbiaoLiaoModelProvider, viewProvider, applicationProvider));
  }


  @Override
  public void inject(NewsbiaoLiaoActivity activity) {

    injectNewsbiaoLiaoActivity(activity);

  }


  private NewsbiaoLiaoActivity injectNewsbiaoLiaoActivity(NewsbiaoLiaoActivity instance) {

    // Only the mPresenter member is filled; it is created on the first call and reused afterwards.
    BaseActivity_MembersInjector.injectMPresenter(instance, newsbiaoLiaoPresenterProvider.get());

    return instance;

  }

  private static final class Builder implements NewsbiaoLiaoComponent.Builder {
    private AppComponent appComponent;

    private NewsbiaoLiaoContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent throws NullPointerException here; a repeat call replaces the stored
      // one.
      this.appComponent = Preconditions.checkNotNull(appComponent);

      return this;
    }

    @Override
    public Builder view(NewsbiaoLiaoContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NewsbiaoLiaoComponent build() {
      // Missing values raise IllegalStateException naming the unset type, so initialize never runs
      // with nulls.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(NewsbiaoLiaoContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsbiaoLiaoComponent(this);
    }




  }


  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }


    @Override
    public Application get() {

      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");

    }

  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }


    @Override
    public IRepositoryManager get() {

      // Calls the AppComponent afresh per get and throws NullPointerException with this message
      // when the result is null.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");

    }

  }
}
