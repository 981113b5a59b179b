/*
 * Declares the Dagger graph for the bind-phone screen: it takes AppComponent and the screen's
 * view, builds through BindPhoneModule, and injects the presenter into BindPhoneActivity.
 */
package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.BindPhoneModule;
import com.ixvatro.usercenter.mvp.contract.BindPhoneContract;
import com.ixvatro.usercenter.mvp.ui.activity.BindPhoneActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Scoped bindings live as long as one component instance, so each activity gets its own.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = BindPhoneModule.class)
public interface BindPhoneComponent {

    void inject(BindPhoneActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The activity passes itself as the view; the generated builder checks it is non-null and
         * build() requires it.
         */
        @BindsInstance
        Builder view(BindPhoneContract.View view);

        /**
         * Also required; the component takes the repository manager and the application from it.
         */
        Builder appComponent(AppComponent appComponent);

        BindPhoneComponent build();
    }
}
