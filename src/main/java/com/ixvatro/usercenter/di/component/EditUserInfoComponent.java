/*
 * Declares the activity-scoped Dagger component for the edit-user-info activity, combining
 * AppComponent bindings with EditUserInfoModule; Dagger generates the implementation.
 */
package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.EditUserInfoModule;
import com.ixvatro.usercenter.mvp.contract.EditUserInfoContract;
import com.ixvatro.usercenter.mvp.ui.activity.EditUserInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = EditUserInfoModule.class)
public interface EditUserInfoComponent {

    void inject(EditUserInfoActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the supplied view as an instance so it can be injected by its contract type, and
         * it must be set before build.
         */
        @BindsInstance
        Builder view(EditUserInfoContract.View view);

        Builder appComponent(AppComponent appComponent);

        EditUserInfoComponent build();
    }
}
