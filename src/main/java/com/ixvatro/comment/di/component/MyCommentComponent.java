/*
 * Dagger component, scoped to the fragment, that injects MyCommentFragment using MyCommentModule
 * and AppComponent; its builder needs both the view and the AppComponent before build.
 */
package com.ixvatro.comment.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.comment.di.module.MyCommentModule;
import com.ixvatro.comment.mvp.contract.MyCommentContract;
import com.ixvatro.comment.mvp.ui.fragment.MyCommentFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = MyCommentModule.class, dependencies = AppComponent.class)
public interface MyCommentComponent {
    void inject(MyCommentFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Binds the supplied view instance into the graph as is.
         */
        @BindsInstance
        Builder view(MyCommentContract.View view);

        Builder appComponent(AppComponent appComponent);

        MyCommentComponent build();
    }
}
