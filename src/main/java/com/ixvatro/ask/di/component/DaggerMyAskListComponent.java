/*
 * Builds the object graph for MyAskListActivity. The Builder collects the view and the
 * AppComponent, initialize wires the providers in dependency order, and inject sets a presenter
 * into the activity. The model and presenter providers are wrapped in DoubleCheck, so one
 * component instance creates each of them once and reuses it. The view is returned as the fixed
 * instance passed to the Builder, while the repository manager and application are fetched from
 * AppComponent each time they are requested. build must succeed before inject can be called.
 */
package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.MyAskListContract;
import com.ixvatro.ask.mvp.model.MyAskListModel;
import com.ixvatro.ask.mvp.model.MyAskListModel_Factory;
import com.ixvatro.ask.mvp.presenter.MyAskListPresenter;
import com.ixvatro.ask.mvp.presenter.MyAskListPresenter_Factory;
import com.ixvatro.ask.mvp.ui.activity.MyAskListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyAskListComponent implements MyAskListComponent {
  private Provider<MyAskListModel> myAskListModelProvider;

  private Provider<MyAskListContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Wrapped in DoubleCheck, so every inject call on this component receives the same presenter
   * instance.
   */
  private Provider<MyAskListPresenter> myAskListPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private DaggerMyAskListComponent(Builder builder) {

    initialize(builder);

  }

  public static MyAskListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory is given providers that must already exist: the repository
   * manager provider comes before the model, and the model, view and application providers come
   * before the presenter. The raw Provider cast passes the model provider to the presenter factory
   * without a generic type check.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.myAskListModelProvider =
        DoubleCheck.provider(MyAskListModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.myAskListPresenterProvider =
        DoubleCheck.provider(
            MyAskListPresenter_Factory.create(
                (Provider) myAskListModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(MyAskListActivity myAskListActivity) {
    injectMyAskListActivity(myAskListActivity);
  }

  /**
   * Writes the presenter into the field handled by BaseActivity's members injector; the first call
   * creates the model and presenter, and later calls reuse them.
   */
  private MyAskListActivity injectMyAskListActivity(MyAskListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, myAskListPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements MyAskListComponent.Builder {
    private MyAskListContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(MyAskListContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MyAskListComponent build() {
      // Both checks run at build time, so a missing value fails here rather than later on first
      // use. The setters already reject null arguments through checkNotNull.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(MyAskListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyAskListComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // If AppComponent returns null, this throws a NullPointerException with the given message
      // instead of handing null to the model factory.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
