/*
 * Declares the activity-scoped Dagger component for the integral-for-gifts activity, combining
 * AppComponent with IntegralForGiftsModule through a builder that needs both inputs.
 */
package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.IntegralForGiftsModule;
import com.ixvatro.usercenter.mvp.contract.IntegralForGiftsContract;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralForGiftsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = IntegralForGiftsModule.class)
public interface IntegralForGiftsComponent {

    void inject(IntegralForGiftsActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the view directly so the presenter can receive it, and build fails while it is
         * missing.
         */
        @BindsInstance
        Builder view(IntegralForGiftsContract.View view);

        Builder appComponent(AppComponent appComponent);

        IntegralForGiftsComponent build();
    }
}
