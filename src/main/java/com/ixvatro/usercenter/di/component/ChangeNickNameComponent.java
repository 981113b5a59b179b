/*
 * Declares the Dagger graph for the nickname screen, fed by AppComponent and the screen's view
 * through ChangeNickNameModule; inject fills ChangeNickNameActivity.
 */
package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.ChangeNickNameModule;
import com.ixvatro.usercenter.mvp.contract.ChangeNickNameContract;
import com.ixvatro.usercenter.mvp.ui.activity.ChangeNickNameActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ChangeNickNameModule.class)
public interface ChangeNickNameComponent {

    /**
     * Call after build(); this sets the activity's injected members from this component's
     * bindings.
     */
    void inject(ChangeNickNameActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The activity passes itself as the view; the generated builder checks it is non-null and
         * build() requires it.
         */
        @BindsInstance
        Builder view(ChangeNickNameContract.View view);

        /**
         * Must be given before build(), just as the view must.
         */
        Builder appComponent(AppComponent appComponent);

        ChangeNickNameComponent build();
    }
}
