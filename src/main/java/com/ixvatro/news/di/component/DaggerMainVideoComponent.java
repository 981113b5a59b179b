/*
 * Gives a MainVideoFragment its presenter. The Builder collects the AppComponent and the view, and
 * build() throws if either is missing. initialize() links the repository manager to the model,
 * then links the model, the view and the Application to the presenter. Model and presenter are
 * each built once per component instance, and only when inject() first asks for the presenter.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.MainVideoContract;
import com.ixvatro.news.mvp.model.MainVideoModel;
import com.ixvatro.news.mvp.model.MainVideoModel_Factory;
import com.ixvatro.news.mvp.presenter.MainVideoPresenter;
import com.ixvatro.news.mvp.presenter.MainVideoPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.MainVideoFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainVideoComponent implements MainVideoComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<MainVideoModel> mainVideoModelProvider;

  private Provider<MainVideoContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<MainVideoPresenter> mainVideoPresenterProvider;

  /**
   * Private: build() is the only entry point, so both builder fields are already non-null here.
   */
  private DaggerMainVideoComponent(Builder builder) {
    initialize(builder);
  }

  public static MainVideoComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // Wrapping the factory in DoubleCheck means one model per component, and therefore one
    // repositoryManager() call.
    this.mainVideoModelProvider = DoubleCheck.provider(MainVideoModel_Factory.create(repositoryManagerProvider));
    // The view given to the Builder is returned as-is by this provider.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Placed last because the factory holds references to the three providers assigned above. The
    // raw cast passes the model provider without its type argument. A second inject() on the same
    // component reuses the first presenter instead of making a new one.
    this.mainVideoPresenterProvider = DoubleCheck.provider(MainVideoPresenter_Factory.create((Provider) mainVideoModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(MainVideoFragment fragment) {
    injectMainVideoFragment(fragment);
  }

  private MainVideoFragment injectMainVideoFragment(MainVideoFragment instance) {
    // Creates the presenter, and so the model, on the first call only; the result is set on the
    // fragment through the fragment members injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mainVideoPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements MainVideoComponent.Builder {
    private AppComponent appComponent;

    private MainVideoContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Fails fast: a null argument throws a NullPointerException right here.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(MainVideoContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainVideoComponent build() {
      // The check order decides which error appears when both inputs are missing: AppComponent is
      // reported first.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(MainVideoContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainVideoComponent(this);
    }
  }

  /**
   * Does not cache; caching happens only in the DoubleCheck around the model factory.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Turns a null repository manager into a NullPointerException with a fixed message.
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
      // Reads the Application from the AppComponent on each get() and rejects null.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
