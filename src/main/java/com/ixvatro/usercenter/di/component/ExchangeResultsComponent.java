/*
 * Declares the activity-scoped Dagger component for the exchange-results activity, drawing shared
 * bindings from AppComponent and screen bindings from ExchangeResultsModule.
 */
package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.ExchangeResultsModule;
import com.ixvatro.usercenter.mvp.contract.ExchangeResultsContract;
import com.ixvatro.usercenter.mvp.ui.activity.ExchangeResultsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ExchangeResultsModule.class)
public interface ExchangeResultsComponent {

    void inject(ExchangeResultsActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view given here becomes an injectable binding, and build needs it along with the
         * AppComponent.
         */
        @BindsInstance
        Builder view(ExchangeResultsContract.View view);

        Builder appComponent(AppComponent appComponent);

        ExchangeResultsComponent build();
    }
}
