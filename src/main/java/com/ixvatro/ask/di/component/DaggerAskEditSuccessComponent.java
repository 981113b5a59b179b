/*
 * Implements AskEditSuccessComponent, giving AskEditSuccessActivity its presenter. The Builder
 * requires both the AppComponent and the view, then passes itself to the constructor, which runs
 * initialize once. initialize links repository manager to model, and model, view and Application
 * to presenter. DoubleCheck keeps one model and one presenter per component instance.
 */
package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.AskEditSuccessContract;
import com.ixvatro.ask.mvp.model.AskEditSuccessModel;
import com.ixvatro.ask.mvp.model.AskEditSuccessModel_Factory;
import com.ixvatro.ask.mvp.presenter.AskEditSuccessPresenter;
import com.ixvatro.ask.mvp.presenter.AskEditSuccessPresenter_Factory;
import com.ixvatro.ask.mvp.ui.activity.AskEditSuccessActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAskEditSuccessComponent implements AskEditSuccessComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AskEditSuccessModel> askEditSuccessModelProvider;

  private Provider<AskEditSuccessContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Presenter provider used by injectAskEditSuccessActivity; its presenter is not created until
   * the first inject.
   */
  private Provider<AskEditSuccessPresenter> askEditSuccessPresenterProvider;

  private DaggerAskEditSuccessComponent(Builder builder) {

    initialize(builder);
  }

  public static AskEditSuccessComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are created in this order because each factory below takes the ones made above it.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.askEditSuccessModelProvider =
        DoubleCheck.provider(AskEditSuccessModel_Factory.create(repositoryManagerProvider));
    // Wraps the Builder's view so that each get() returns that same object.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The presenter is created from the model, view and Application providers on the first get()
    // and cached by DoubleCheck for this component.
    this.askEditSuccessPresenterProvider =
        DoubleCheck.provider(
            AskEditSuccessPresenter_Factory.create(
                (Provider) askEditSuccessModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskEditSuccessActivity activity) {
    injectAskEditSuccessActivity(activity);
  }

  private AskEditSuccessActivity injectAskEditSuccessActivity(AskEditSuccessActivity instance) {
    // Every activity injected by this component receives the same cached presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, askEditSuccessPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements AskEditSuccessComponent.Builder {
    private AppComponent appComponent;

    private AskEditSuccessContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // NullPointerException is thrown for a null argument, leaving build() to detect only setters
      // that were never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AskEditSuccessContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AskEditSuccessComponent build() {
      // Neither dependency may be missing; build() throws IllegalStateException naming the absent
      // type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            AskEditSuccessContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskEditSuccessComponent(this);
    }
  }

  /**
   * Exposes AppComponent.repositoryManager() as a Provider and throws NullPointerException with
   * the message if that returns null.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes AppComponent.application() as a Provider under the same null check.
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
