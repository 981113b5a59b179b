/*
 * Builds the objects behind ChangeNickNameActivity. The Builder collects an AppComponent and the
 * activity's view, and initialize wires the model and presenter providers from them. inject then
 * hands the activity its presenter. The AppComponent supplies the repository manager for the model
 * and the Application for the presenter through two small adapter providers. Model and presenter
 * are each made once per component instance, on first request.
 */
package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.ChangeNickNameContract;
import com.ixvatro.usercenter.mvp.model.ChangeNickNameModel;
import com.ixvatro.usercenter.mvp.model.ChangeNickNameModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.ChangeNickNamePresenter;
import com.ixvatro.usercenter.mvp.presenter.ChangeNickNamePresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.ChangeNickNameActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Dagger component of ChangeNickNameActivity, in the shape of DaggerMyPointsComponent. */
public final class DaggerChangeNickNameComponent implements ChangeNickNameComponent {
  /**
   * Memoized with DoubleCheck: the first get() builds the model, and every later get() on this
   * component returns that same model.
   */
  private Provider<ChangeNickNameModel> changeNickNameModelProvider;

  private Provider<ChangeNickNameContract.View> viewProvider;

  private Provider<ChangeNickNamePresenter> changeNickNamePresenterProvider;

  private DaggerChangeNickNameComponent(Builder builder) {
    initialize(builder);
  }

  public static ChangeNickNameComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.changeNickNameModelProvider =
        DoubleCheck.provider(ChangeNickNameModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));
    this.viewProvider = InstanceFactory.create(builder.view);
    // Must run after the model provider is assigned, because the factory captures
    // changeNickNameModelProvider's current value, so swapping the two steps would hand it null.
    this.changeNickNamePresenterProvider =
        DoubleCheck.provider(
            ChangeNickNamePresenter_Factory.create(
                (Provider) changeNickNameModelProvider, viewProvider, new ApplicationProvider(builder.appComponent)));
  }

  @Override
  public void inject(ChangeNickNameActivity activity) {
    // The first call builds the presenter and, through it, the model, so repositoryManager() and
    // application() are read from the AppComponent only at this point; later calls reuse both.
    BaseActivity_MembersInjector.injectMPresenter(activity, changeNickNamePresenterProvider.get());
  }

  private static final class Builder implements ChangeNickNameComponent.Builder {
    private AppComponent appComponent;

    private ChangeNickNameContract.View view;

    @Override
    public ChangeNickNameComponent build() {
      // Both inputs are required, whatever order they were set in; for example, build() after only
      // view(v) fails here naming AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ChangeNickNameContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangeNickNameComponent(this);
    }

    @Override
    public Builder view(ChangeNickNameContract.View view) {
      // A null view fails at once with NullPointerException rather than in build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent to a Provider so the model factory can fetch the repository manager
   * lazily; it asks again on each get(), but the memoized model calls it once.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from the AppComponent becomes a NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter, supplying the Application that the presenter receives.
   */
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
