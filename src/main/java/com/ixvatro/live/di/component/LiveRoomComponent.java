/*
 * Declares the activity-scoped component that injects LiveRoomActivity. It takes app-wide objects
 * from AppComponent and the model binding from LiveRoomModule.
 */
package com.ixvatro.live.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.live.di.module.LiveRoomModule;
import com.ixvatro.live.mvp.contract.LiveRoomContract;
import com.ixvatro.live.mvp.ui.activity.LiveRoomActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LiveRoomModule.class)
public interface LiveRoomComponent {

    void inject(LiveRoomActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Puts the supplied view straight into the graph as LiveRoomContract.View.
         */
        @BindsInstance
        Builder view(LiveRoomContract.View view);

        Builder appComponent(AppComponent component);

        LiveRoomComponent build();
    }

}
