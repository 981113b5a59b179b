/*
 * Declares the activity-scoped Dagger component for the my-collection activity, using AppComponent
 * and MyCollectionModule to supply its dependencies.
 */
package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.MyCollectionModule;
import com.ixvatro.usercenter.mvp.contract.MyCollectionContract;
import com.ixvatro.usercenter.mvp.ui.activity.MyCollectionActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MyCollectionModule.class)
public interface MyCollectionComponent {

    void inject(MyCollectionActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the view as an instance for injection by its contract type, and it is required at
         * build.
         */
        @BindsInstance
        Builder view(MyCollectionContract.View view);

        Builder appComponent(AppComponent appComponent);

        MyCollectionComponent build();
    }
}
