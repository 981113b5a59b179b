/*
 * Builds the object graph for the province-selection fragment. A Builder receives the AppComponent
 * and the AskSelecProvinceContract.View, and build() fails unless both were set. initialize()
 * connects the providers so that the presenter is built from the model, the view and the
 * Application, with the model built from the repository manager. inject() gives the fragment that
 * presenter; one model and one presenter exist per component instance, created on first request.
 */
package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.AskSelecProvinceContract;
import com.ixvatro.ask.mvp.model.AskSelecProvinceModel;
import com.ixvatro.ask.mvp.model.AskSelecProvinceModel_Factory;
import com.ixvatro.ask.mvp.presenter.AskSelecProvincePresenter;
import com.ixvatro.ask.mvp.presenter.AskSelecProvincePresenter_Factory;
import com.ixvatro.ask.mvp.ui.fragment.AskSelecProvinceFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAskSelecProvinceComponent implements AskSelecProvinceComponent {
  // Built once through DoubleCheck from the repository manager provider, then shared with the
  // presenter factory.
  private Provider<AskSelecProvinceModel> askSelecProvinceModelProvider;

  private Provider<AskSelecProvinceContract.View> viewProvider;

  private Provider<AskSelecProvincePresenter> askSelecProvincePresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerAskSelecProvinceComponent(Builder builder) {
    initialize(builder);
  }

  public static AskSelecProvinceComponent.Builder builder() {
    return new Builder();
  }

  // Two providers read from the same AppComponent passed to the builder. The model and presenter
  // providers must follow the providers they wrap.
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.askSelecProvinceModelProvider =
        DoubleCheck.provider(
            AskSelecProvinceModel_Factory.create(repositoryManagerProvider));
    // Every get() yields the view given to Builder.view(), which build() guarantees is non-null.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    this.askSelecProvincePresenterProvider =
        DoubleCheck.provider(
            AskSelecProvincePresenter_Factory.create(
                (Provider) askSelecProvinceModelProvider, viewProvider, applicationProvider));
  }

  // Calling inject() twice on one component gives both fragments one presenter object; a new
  // component yields a new one.
  @Override
  public void inject(AskSelecProvinceFragment fragment) {
    injectAskSelecProvinceFragment(fragment);
  }

  private AskSelecProvinceFragment injectAskSelecProvinceFragment(
      AskSelecProvinceFragment instance) {
    // Assigns mPresenter through BaseFragment_MembersInjector. The presenter is created on this
    // first get().
    BaseFragment_MembersInjector.injectMPresenter(instance, askSelecProvincePresenterProvider.get());
    return instance;
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Not cached here: each get() calls repositoryManager() again, though DoubleCheck on the
      // model means it is normally needed only once.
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

  // Holds values until build(). Both must be set, and each setter throws NullPointerException for
  // null.
  private static final class Builder implements AskSelecProvinceComponent.Builder {
    private AppComponent appComponent;

    private AskSelecProvinceContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AskSelecProvinceContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AskSelecProvinceComponent build() {
      // If both values are missing, only the AppComponent message appears, because this check runs
      // first.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AskSelecProvinceContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskSelecProvinceComponent(this);
    }
  }
}
