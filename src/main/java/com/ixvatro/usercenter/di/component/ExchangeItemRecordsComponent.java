/*
 * Declares the Dagger component that injects the exchange-item-records fragment, using
 * AppComponent and ExchangeItemRecordsModule under ActivityScope even though its target is a
 * fragment.
 */
package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.ExchangeItemRecordsModule;
import com.ixvatro.usercenter.mvp.contract.ExchangeItemRecordsContract;
import com.ixvatro.usercenter.mvp.ui.fragment.ExchangeItemRecordsFragment;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ExchangeItemRecordsModule.class)
public interface ExchangeItemRecordsComponent {

    void inject(ExchangeItemRecordsFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The fragment's view is bound directly into the graph and is required before build can
         * succeed.
         */
        @BindsInstance
        Builder view(ExchangeItemRecordsContract.View view);

        Builder appComponent(AppComponent appComponent);

        ExchangeItemRecordsComponent build();
    }
}
