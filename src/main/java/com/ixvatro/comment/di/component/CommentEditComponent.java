/*
 * Dagger component, scoped to the activity, that injects CommentEditActivity using
 * CommentEditModule and AppComponent; its builder needs both the view and the AppComponent before
 * build.
 */
package com.ixvatro.comment.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.comment.di.module.CommentEditModule;
import com.ixvatro.comment.mvp.contract.CommentEditContract;
import com.ixvatro.comment.mvp.ui.activity.CommentEditActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CommentEditModule.class, dependencies = AppComponent.class)
public interface CommentEditComponent {
    void inject(CommentEditActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Binds the supplied view instance into the graph as is.
         */
        @BindsInstance
        Builder view(CommentEditContract.View view);

        Builder appComponent(AppComponent appComponent);

        CommentEditComponent build();
    }
}
