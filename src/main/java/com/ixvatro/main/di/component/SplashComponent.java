/*
 * Dagger component declaration for the splash screen, in activity scope, that depends on the
 * app-level AppComponent and injects SplashActivity. Its builder takes the view as a bound
 * instance and requires the AppComponent before build.
 */
package com.ixvatro.main.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.main.di.module.SplashModule;
import com.ixvatro.main.mvp.contract.SplashContract;
import com.ixvatro.main.mvp.ui.activity.SplashActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = SplashModule.class, dependencies = AppComponent.class)
public interface SplashComponent {
    void inject(SplashActivity activity);

    @Component.Builder
    interface Builder{
        @BindsInstance
        Builder view(SplashContract.View view);

        Builder appComponent(AppComponent appComponent);

        SplashComponent build();
    }
}
