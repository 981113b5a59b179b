/*
 * Gives a LocalSelectActivity its presenter. The caller sets an AppComponent and the activity's
 * view on the Builder, then calls build(). initialize() then links the providers: the repository
 * manager from the AppComponent feeds the model, and the model, the view and the Application feed
 * the presenter. inject() hands that presenter to the activity through
 * BaseActivity_MembersInjector. The model and the presenter are cached once each per component
 * instance and built lazily.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.LocalSelectContract;
import com.ixvatro.news.mvp.model.LocalSelectModel;
import com.ixvatro.news.mvp.model.LocalSelectModel_Factory;
import com.ixvatro.news.mvp.presenter.LocalSelectPresenter;
import com.ixvatro.news.mvp.presenter.LocalSelectPresenter_Factory;
import com.ixvatro.news.mvp.ui.activity.LocalSelectActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLocalSelectComponent implements LocalSelectComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<LocalSelectModel> localSelectModelProvider;

  private Provider<LocalSelectContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<LocalSelectPresenter> localSelectPresenterProvider;

  /**
   * Only Builder.build() calls this, after both of its null checks have passed.
   */
  private DaggerLocalSelectComponent(Builder builder) {
    initialize(builder);
  }

  public static LocalSelectComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The AppComponent is stored, not queried, so the repository manager is fetched only when the
    // model is first built.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // DoubleCheck creates one model on first use and returns that same model on every later
    // request from this component.
    this.localSelectModelProvider =
        DoubleCheck.provider(LocalSelectModel_Factory.create(repositoryManagerProvider));
    // Turns the checked view into a provider so it can join the presenter factory's inputs.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // This must come after the three providers above, because the factory captures their current
    // values. The raw cast erases the model provider's generic type for this call. Caching means
    // repeated inject() calls on one component hand out one shared presenter.
    this.localSelectPresenterProvider =
        DoubleCheck.provider(
            LocalSelectPresenter_Factory.create(
                (Provider) localSelectModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(LocalSelectActivity activity) {
    injectLocalSelectActivity(activity);
  }

  private LocalSelectActivity injectLocalSelectActivity(LocalSelectActivity instance) {
    // The activity goes through the activity members injector, not the fragment one; the presenter
    // is created on the first call.
    BaseActivity_MembersInjector.injectMPresenter(instance, localSelectPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements LocalSelectComponent.Builder {
    private AppComponent appComponent;

    private LocalSelectContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected immediately with a NullPointerException, so build() only has to detect
      // setters that were never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(LocalSelectContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public LocalSelectComponent build() {
      // If appComponent(...) was never called, the field is still null, and this reports it with
      // an IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(LocalSelectContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocalSelectComponent(this);
    }
  }

  /**
   * Calls appComponent.repositoryManager() on every get() and caches nothing itself.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // If the AppComponent returns null, this throws a NullPointerException carrying the message
      // below.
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
      // Fetches the Application fresh on each call and rejects a null result with a
      // NullPointerException.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
