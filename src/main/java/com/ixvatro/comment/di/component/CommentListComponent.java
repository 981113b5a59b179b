/*
 * Dagger component, scoped to the activity, that injects CommentListActivity using
 * CommentListModule and AppComponent; its builder needs both the view and the AppComponent before
 * build.
 */
package com.ixvatro.comment.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.comment.di.module.CommentListModule;
import com.ixvatro.comment.mvp.contract.CommentListContract;
import com.ixvatro.comment.mvp.ui.activity.CommentListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CommentListModule.class, dependencies = AppComponent.class)
public interface CommentListComponent {
    void inject(CommentListActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Binds the supplied view instance into the graph as is.
         */
        @BindsInstance
        Builder view(CommentListContract.View view);

        Builder appComponent(AppComponent appComponent);

        CommentListComponent build();
    }
}
