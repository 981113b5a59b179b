/*
 * Declares the graph that serves AudioSubjectFragment. A Builder gathers the fragment's view and
 * the app-wide AppComponent, build() turns them into the component, and inject() then fills the
 * fragment from AudioSubjectModule and from what AppComponent exposes.
 */
package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.AudioSubjectModule;
import com.ixvatro.news.mvp.contract.AudioSubjectContract;
import com.ixvatro.news.mvp.ui.fragment.audio.AudioSubjectFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * AudioSubject component
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = AudioSubjectModule.class)
public interface AudioSubjectComponent {
    /**
     * Scoped to the fragment. Build one component per fragment instance so scoped objects are not
     * shared across fragments.
     */
    void inject(AudioSubjectFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The view is bound as an instance and may not be null; both it and appComponent are
         * needed before build().
         */
        @BindsInstance
        Builder view(AudioSubjectContract.View view);

        /**
         * Supplies the app-wide objects this component depends on, such as the repository manager
         * and the Application.
         */
        Builder appComponent(AppComponent appComponent);

        AudioSubjectComponent build();
    }
}
