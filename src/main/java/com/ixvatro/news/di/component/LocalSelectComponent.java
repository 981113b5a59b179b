/*
 * Declares the activity-scoped Dagger component that injects LocalSelectActivity. It depends on
 * AppComponent for shared objects and uses LocalSelectModule for the screen's own bindings.
 */
package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.news.di.module.LocalSelectModule;
import com.ixvatro.news.mvp.contract.LocalSelectContract;
import com.ixvatro.news.mvp.ui.activity.LocalSelectActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LocalSelectModule.class)
public interface LocalSelectComponent {
    void inject(LocalSelectActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(LocalSelectContract.View view);

        Builder appComponent(AppComponent appComponent);

        LocalSelectComponent build();
    }
}
