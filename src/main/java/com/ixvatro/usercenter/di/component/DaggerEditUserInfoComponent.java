/*
 * Wires EditUserInfoActivity to its presenter. A Builder takes the AppComponent and the view, and
 * initialize turns them into providers for the model and the presenter. The model needs the
 * repository manager and the presenter needs the model, the view and the Application. Calling
 * inject assigns the presenter to the activity. Model and presenter are created lazily, once per
 * component instance.
 */
package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.EditUserInfoContract;
import com.ixvatro.usercenter.mvp.model.EditUserInfoModel;
import com.ixvatro.usercenter.mvp.model.EditUserInfoModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.EditUserInfoPresenter;
import com.ixvatro.usercenter.mvp.presenter.EditUserInfoPresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.EditUserInfoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Dagger component of EditUserInfoActivity, in the shape of DaggerMyPointsComponent. */
public final class DaggerEditUserInfoComponent implements EditUserInfoComponent {
  /**
   * One model per component, built on first demand from the AppComponent's repository manager.
   */
  private Provider<EditUserInfoModel> editUserInfoModelProvider;

  private Provider<EditUserInfoContract.View> viewProvider;

  /**
   * Memoized, so calling inject twice on the same component hands both activities the same
   * presenter.
   */
  private Provider<EditUserInfoPresenter> editUserInfoPresenterProvider;

  private DaggerEditUserInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static EditUserInfoComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.editUserInfoModelProvider =
        DoubleCheck.provider(EditUserInfoModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));
    this.viewProvider = InstanceFactory.create(builder.view);
    // The factory keeps the provider objects it is given, so editUserInfoModelProvider has to be
    // set above before this line runs.
    this.editUserInfoPresenterProvider =
        DoubleCheck.provider(
            EditUserInfoPresenter_Factory.create(
                (Provider) editUserInfoModelProvider, viewProvider, new ApplicationProvider(builder.appComponent)));
  }

  @Override
  public void inject(EditUserInfoActivity activity) {
    // get() here triggers the whole chain on first use: presenter, then model, then the lookups on
    // the AppComponent.
    BaseActivity_MembersInjector.injectMPresenter(activity, editUserInfoPresenterProvider.get());
  }

  private static final class Builder implements EditUserInfoComponent.Builder {
    private AppComponent appComponent;

    private EditUserInfoContract.View view;

    @Override
    public EditUserInfoComponent build() {
      // The two checks report which input is missing, AppComponent first, as an
      // IllegalStateException naming its type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(EditUserInfoContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditUserInfoComponent(this);
    }

    @Override
    public Builder view(EditUserInfoContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null immediately; a second call replaces the earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Lets the model factory pull the repository manager from the AppComponent only when the model
   * is first created.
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

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // A null Application from the AppComponent surfaces here as a NullPointerException carrying
      // this message.
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
