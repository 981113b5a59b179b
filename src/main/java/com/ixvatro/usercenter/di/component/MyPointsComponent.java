/*
 * Declares the activity-scoped component for the my-points screen, and DaggerMyPointsComponent
 * implements it.
 */
package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.MyPointsModule;
import com.ixvatro.usercenter.mvp.contract.MyPointsContract;
import com.ixvatro.usercenter.mvp.ui.activity.MyPointsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MyPointsModule.class)
public interface MyPointsComponent {

    void inject(MyPointsActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The generated builder rejects a null view here and throws from build if it was never
         * set.
         */
        @BindsInstance
        Builder view(MyPointsContract.View view);

        Builder appComponent(AppComponent appComponent);

        MyPointsComponent build();
    }
}
