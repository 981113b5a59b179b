/*
 * Runs the framework's startup across the application lifecycle. The constructor reads the
 * ConfigModules through ManifestParser and collects their app and activity lifecycle hooks.
 * onCreate then collects their options and fragment hooks, builds AppComponent, sends
 * undeliverable RxJava errors to the error listener, registers the activity callbacks and only
 * then runs each app hook's onCreate. attachBaseContext and onTerminate only forward to the
 * collected app hooks, in list order.
 */
package com.ixvatro.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.component.DaggerAppComponent;
import com.ixvatro.arms.di.module.GlobalConfigModule;
import com.ixvatro.arms.integration.ActivityLifecycle;
import com.ixvatro.arms.integration.ConfigModule;
import com.ixvatro.arms.integration.ManifestParser;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The framework's side of the application: finds the ConfigModules, applies their options, builds
 * AppComponent and runs their lifecycle hooks.
 */
public class AppDelegate implements AppLifecycles {
    /**
     * The ConfigModules, in the order ManifestParser returns them. Every loop in this class visits
     * them, and the hooks they add, in that order.
     */
    private final List<ConfigModule> modules;
    private final List<AppLifecycles> appLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
    private AppComponent appComponent;

    public AppDelegate(@NonNull Context context) {
        modules = new ManifestParser(context).parse();
        for (ConfigModule module : modules) {
            module.injectAppLifecycle(context, appLifecycles);
            module.injectActivityLifecycle(context, activityLifecycles);
        }
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        // This runs before onCreate, so AppComponent does not exist yet when these hooks run.
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(@NonNull final Application application) {
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : modules) {
            // All modules write into one builder, so when two modules set the same option, the
            // later module's value wins.
            module.applyOptions(application, builder);
            module.injectFragmentLifecycle(application, fragmentLifecycles);
        }
        appComponent = DaggerAppComponent.builder()
                .application(application)
                .globalConfigModule(builder.build())
                .build();
        // Errors that no subscriber can take any more go to the app's error listener instead of
        // ending the process.
        RxJavaPlugins.setErrorHandler(t -> appComponent.responseErrorListener().handleResponseError(application, t));
        // The framework's own ActivityLifecycle is registered before the modules' callbacks. It
        // gets the fragment hooks collected above and the AppManager singleton.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycle(appComponent.appManager(), fragmentLifecycles));
        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        // The app hooks run last, so they can already reach the built AppComponent.
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.onCreate(application);
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.onTerminate(application);
        }
    }

    /**
     * This returns null before onCreate.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
