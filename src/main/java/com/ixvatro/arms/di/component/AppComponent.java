/*
 * Dagger component for the app-wide singletons: the Application, AppManager, the repository
 * manager, the image loader, the OkHttp client, Gson and the response error listener. Its builder
 * needs the Application instance and a GlobalConfigModule. The GlobalConfigModule carries the
 * ConfigModules' options into the graph.
 */
package com.ixvatro.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.ixvatro.arms.di.module.AppModule;
import com.ixvatro.arms.di.module.ClientModule;
import com.ixvatro.arms.di.module.GlobalConfigModule;
import com.ixvatro.arms.http.imageloader.ImageLoader;
import com.ixvatro.arms.integration.AppManager;
import com.ixvatro.arms.integration.IRepositoryManager;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.OkHttpClient;

/**
 * The app-wide graph that every screen's component depends on.
 */
@Singleton
@Component(modules = {AppModule.class, ClientModule.class, GlobalConfigModule.class})
public interface AppComponent {
    Application application();

    AppManager appManager();

    IRepositoryManager repositoryManager();

    ImageLoader imageLoader();

    OkHttpClient okHttpClient();

    Gson gson();

    ResponseErrorListener responseErrorListener();

    @Component.Builder
    interface Builder {
        /**
         * The given Application object itself becomes the binding, with no module method needed.
         */
        @BindsInstance
        Builder application(Application application);

        /**
         * Both setters must be called before build.
         */
        Builder globalConfigModule(GlobalConfigModule globalConfigModule);

        AppComponent build();
    }
}
