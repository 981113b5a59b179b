/*
 * Builds the bind-phone graph once for each builder. initialize wraps the repository manager and
 * the application from AppComponent in small providers, feeds them with the view into the model
 * and presenter factories, and caches the model and presenter with DoubleCheck. inject then hands
 * the cached presenter to the activity, so every inject on one component gives the same presenter.
 */
package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.BindPhoneContract;
import com.ixvatro.usercenter.mvp.model.BindPhoneModel;
import com.ixvatro.usercenter.mvp.model.BindPhoneModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.BindPhonePresenter;
import com.ixvatro.usercenter.mvp.presenter.BindPhonePresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.BindPhoneActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Dagger component of BindPhoneActivity, in the shape of DaggerMyPointsComponent. */
public final class DaggerBindPhoneComponent implements BindPhoneComponent {
  private Provider<BindPhoneModel> bindPhoneModelProvider;

  private Provider<BindPhoneContract.View> viewProvider;

  private Provider<BindPhonePresenter> bindPhonePresenterProvider;

  private DaggerBindPhoneComponent(Builder builder) {
    // The providers are built here, but nothing is created until inject asks for the presenter.
    initialize(builder);
  }

  public static BindPhoneComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Made first because the presenter factory below takes it; DoubleCheck makes the model a
    // single instance for this component.
    this.bindPhoneModelProvider =
        DoubleCheck.provider(BindPhoneModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));
    // InstanceFactory returns the same view object on every get().
    this.viewProvider = InstanceFactory.create(builder.view);
    // The presenter gets the cached model, the view and the application; the application is
    // fetched from AppComponent only when the presenter is first built.
    this.bindPhonePresenterProvider =
        DoubleCheck.provider(
            BindPhonePresenter_Factory.create(
                (Provider) bindPhoneModelProvider, viewProvider, new ApplicationProvider(builder.appComponent)));
  }

  @Override
  public void inject(BindPhoneActivity activity) {
    // The first call builds the model and presenter; later calls reuse them.
    BaseActivity_MembersInjector.injectMPresenter(activity, bindPhonePresenterProvider.get());
  }

  private static final class Builder implements BindPhoneComponent.Builder {
    private AppComponent appComponent;

    private BindPhoneContract.View view;

    @Override
    public BindPhoneComponent build() {
      // build() fails fast with an IllegalStateException that names the missing type, so a
      // forgotten setter shows up at build time rather than at inject.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(BindPhoneContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerBindPhoneComponent(this);
    }

    @Override
    public Builder view(BindPhoneContract.View view) {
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
      // A null from AppComponent throws a NullPointerException with this message instead of
      // reaching the model.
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
