/*
 * Declares the activity-scoped Dagger component for the integral-exchange activity, built from
 * AppComponent and IntegralExchangeModule, with its implementation generated by Dagger.
 */
package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.IntegralExchangeModule;
import com.ixvatro.usercenter.mvp.contract.IntegralExchangeContract;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralExchangeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = IntegralExchangeModule.class)
public interface IntegralExchangeComponent {

    void inject(IntegralExchangeActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The supplied view joins the graph as an instance binding and must be set before build.
         */
        @BindsInstance
        Builder view(IntegralExchangeContract.View view);

        Builder appComponent(AppComponent appComponent);

        IntegralExchangeComponent build();
    }
}
