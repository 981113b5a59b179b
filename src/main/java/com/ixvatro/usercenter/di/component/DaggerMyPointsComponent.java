/*
 * Builds the object graph for the my-points screen. The builder collects an AppComponent and a
 * view, and refuses to build until both are present. The constructor then wires providers: the
 * model takes the repository manager from the AppComponent, and the presenter takes the model, the
 * view and the Application. DoubleCheck wraps the model and presenter providers, so one component
 * yields a single model and a single presenter. inject puts that presenter into the activity's
 * mPresenter field.
 */
package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.MyPointsContract;
import com.ixvatro.usercenter.mvp.model.MyPointsModel;
import com.ixvatro.usercenter.mvp.model.MyPointsModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.MyPointsPresenter;
import com.ixvatro.usercenter.mvp.presenter.MyPointsPresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.MyPointsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyPointsComponent implements MyPointsComponent {
  private Provider<MyPointsModel> myPointsModelProvider;

  private Provider<MyPointsContract.View> viewProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private Provider<MyPointsPresenter> myPointsPresenterProvider;

  private DaggerMyPointsComponent(Builder builder) {

    initialize(builder);
  }

  public static MyPointsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before any factory that takes it is created, so the repository
   * manager comes before the model, and the model, view and application come before the presenter.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.myPointsModelProvider =
        DoubleCheck.provider(MyPointsModel_Factory.create(repositoryManagerProvider));

    // The view is held as a fixed instance, and the builder has already rejected null.
    this.viewProvider = InstanceFactory.create(builder.view);

    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);

    // The model provider is passed raw because the factory expects the contract's model type
    this.myPointsPresenterProvider =
        DoubleCheck.provider(
            MyPointsPresenter_Factory.create(
                (Provider) myPointsModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(MyPointsActivity activity) {
    injectMyPointsActivity(activity);
  }

  private MyPointsActivity injectMyPointsActivity(MyPointsActivity instance) {
    // The first get creates the presenter, and later injections through this same component
    // receive that same instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, myPointsPresenterProvider.get());
    return instance;
  }

  /**
   * The setters reject null at once through checkNotNull, and build rejects a value that was never
   * set.
   */
  private static final class Builder implements MyPointsComponent.Builder {
    private AppComponent appComponent;

    private MyPointsContract.View view;

    @Override
    public MyPointsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(MyPointsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyPointsComponent(this);
    }

    @Override
    public Builder view(MyPointsContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // The AppComponent is queried on every get rather than once at build time, and a null result
      // throws a NullPointerException with this message.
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
      // Same per-call lookup and null check as the repository manager provider, but for the
      // Application.
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
