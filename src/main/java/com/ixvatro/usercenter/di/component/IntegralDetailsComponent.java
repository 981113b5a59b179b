/*
 * Declares the activity-scoped Dagger component for the integral-details activity, pairing
 * AppComponent with IntegralDetailsModule; callers obtain it through the nested builder.
 */
package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.IntegralDetailsModule;
import com.ixvatro.usercenter.mvp.contract.IntegralDetailsContract;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralDetailsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = IntegralDetailsModule.class)
public interface IntegralDetailsComponent {

    void inject(IntegralDetailsActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the view as an instance for the graph, and leaving it unset makes build fail.
         */
        @BindsInstance
        Builder view(IntegralDetailsContract.View view);

        Builder appComponent(AppComponent appComponent);

        IntegralDetailsComponent build();
    }
}
