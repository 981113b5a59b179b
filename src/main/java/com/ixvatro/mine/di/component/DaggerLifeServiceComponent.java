/*
 * Assembles dependencies for the life service screen. After Builder supplies an AppComponent and
 * the view, initialize creates providers so that the repository manager feeds the model, and the
 * model, view and application feed the presenter. inject places that presenter into
 * LifeServiceActivity. DoubleCheck caches model and presenter, so all inject calls on one
 * component instance share them.
 */
package com.ixvatro.mine.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.mine.mvp.contract.LifeServiceContract;
import com.ixvatro.mine.mvp.model.LifeServiceModel;
import com.ixvatro.mine.mvp.model.LifeServiceModel_Factory;
import com.ixvatro.mine.mvp.presenter.LifeServicePresenter;
import com.ixvatro.mine.mvp.presenter.LifeServicePresenter_Factory;
import com.ixvatro.mine.mvp.ui.activity.LifeServiceActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerLifeServiceComponent implements LifeServiceComponent {
  private ApplicationProvider applicationProvider;

  private Provider<LifeServiceContract.View> viewProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<LifeServiceModel> lifeServiceModelProvider;

  private Provider<LifeServicePresenter> lifeServicePresenterProvider;

  private DaggerLifeServiceComponent(Builder builder) {

    initialize(builder);
  }

  public static LifeServiceComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Assigned first because the model provider below takes it as its input; swapping these lines
    // would pass a null provider to the factory.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.lifeServiceModelProvider =
        DoubleCheck.provider(LifeServiceModel_Factory.create(repositoryManagerProvider));
    // Holds the view from the Builder, already checked non-null by build() and the setter.
    this.viewProvider = InstanceFactory.create(builder.view);

    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);

    this.lifeServicePresenterProvider =
        DoubleCheck.provider(
            LifeServicePresenter_Factory.create((Provider) lifeServiceModelProvider, viewProvider, applicationProvider));
  }


  @Override
  public void inject(LifeServiceActivity activity) {

    injectLifeServiceActivity(activity);

  }


  private LifeServiceActivity injectLifeServiceActivity(LifeServiceActivity instance) {

    // Sets only the mPresenter member; a second inject on the same component receives the same
    // presenter object.
    BaseActivity_MembersInjector.injectMPresenter(instance, lifeServicePresenterProvider.get());

    return instance;

  }

  private static final class Builder implements LifeServiceComponent.Builder {
    private AppComponent appComponent;

    private LifeServiceContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Fails fast with NullPointerException on a null argument; calling it twice keeps only the
      // later value.
      this.appComponent = Preconditions.checkNotNull(appComponent);

      return this;
    }

    @Override
    public Builder view(LifeServiceContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public LifeServiceComponent build() {
      // Checks both inputs before constructing, so a forgotten setter surfaces as
      // IllegalStateException here rather than inside initialize.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(LifeServiceContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerLifeServiceComponent(this);
    }




  }


  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }


    @Override
    public Application get() {

      // Delegates to the AppComponent each time get runs, throwing NullPointerException with this
      // message if the application comes back null.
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

      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");

    }

  }
}
