/*
 * Builds the app-wide Gson from a fresh GsonBuilder. An optional GsonConfiguration may change the
 * builder first; with none, the result is a default Gson.
 */
package com.ixvatro.arms.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;

/**
 * Provides the app-wide Gson, configured by the ConfigModules.
 */
@Module
public abstract class AppModule {

    public static Gson provideGson(Application application, GsonConfiguration configuration) {
        GsonBuilder builder = new GsonBuilder();
        if (configuration != null) {
            configuration.configGson(application, builder);
        }
        return builder.create();
    }

    /**
     * Set through GlobalConfigModule. It gets the builder before create, so its changes apply to
     * the one shared Gson.
     */
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }
}
