/*
 * Builds the object graph of MyCollectionActivity. The Builder collects the AppComponent and the
 * view, build refuses to continue without both, and initialize wires providers so that inject
 * hands the activity a presenter made from the model, the view and the Application. The model and
 * presenter providers are wrapped in DoubleCheck, so one component instance creates at most one of
 * each and returns the same presenter on every later inject. The repository manager and the
 * Application come from the AppComponent through two small adapter providers.
 */
package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.MyCollectionContract;
import com.ixvatro.usercenter.mvp.model.MyCollectionModel;
import com.ixvatro.usercenter.mvp.model.MyCollectionModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.MyCollectionPresenter;
import com.ixvatro.usercenter.mvp.presenter.MyCollectionPresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.MyCollectionActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Dagger component of MyCollectionActivity, in the shape of DaggerMyPointsComponent. */
public final class DaggerMyCollectionComponent implements MyCollectionComponent {
  private Provider<MyCollectionModel> myCollectionModelProvider;

  private Provider<MyCollectionContract.View> viewProvider;

  private Provider<MyCollectionPresenter> myCollectionPresenterProvider;

  private DaggerMyCollectionComponent(Builder builder) {
    initialize(builder);
  }

  public static MyCollectionComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: myCollectionModelProvider must be assigned before the presenter factory is
   * built. The factory captures the provider object at this moment, so a still-null field would be
   * passed instead.
   */
  private void initialize(final Builder builder) {
    this.myCollectionModelProvider =
        DoubleCheck.provider(MyCollectionModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.myCollectionPresenterProvider =
        DoubleCheck.provider(
            MyCollectionPresenter_Factory.create(
                (Provider) myCollectionModelProvider, viewProvider, new ApplicationProvider(builder.appComponent)));
  }

  @Override
  public void inject(MyCollectionActivity activity) {
    // The first call creates the model and the presenter through the DoubleCheck providers; later
    // calls on the same component reuse that presenter.
    BaseActivity_MembersInjector.injectMPresenter(activity, myCollectionPresenterProvider.get());
  }

  private static final class Builder implements MyCollectionComponent.Builder {
    private AppComponent appComponent;

    private MyCollectionContract.View view;

    @Override
    public MyCollectionComponent build() {
      // Both dependencies are required. The setters already reject null, so this only catches a
      // setter that was never called; the two setters may be called in either order.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(MyCollectionContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyCollectionComponent(this);
    }

    @Override
    public Builder view(MyCollectionContract.View view) {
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
      // The AppComponent is asked on every get, and a null result throws a NullPointerException
      // here rather than reaching the model.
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
