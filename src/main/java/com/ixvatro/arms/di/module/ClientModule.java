/*
 * Builds the shared OkHttp client and the Retrofit on top of it. The client always gets a
 * RequestInterceptor at the given log level, and then the optional OkhttpConfiguration may add to
 * the builder. Retrofit uses that client, RxJava2 call adapters and a Gson converter built on the
 * shared Gson.
 */
package com.ixvatro.arms.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.ixvatro.arms.http.log.RequestInterceptor;
import com.ixvatro.commonbusiness.BuildConfig;

import dagger.Module;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the shared OkHttp client and Retrofit. Services name their paths relative to the app's
 * API host (BuildConfig.APP_API), or give absolute URLs for other hosts.
 */
@Module
public abstract class ClientModule {

    public static OkHttpClient provideClient(Application application, OkhttpConfiguration configuration,
                                      RequestInterceptor.Level logLevel) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added before the configuration runs, so this interceptor comes ahead of any the
        // configuration adds. OkHttp calls application interceptors in the order they were added.
        builder.addInterceptor(new RequestInterceptor(logLevel));
        if (configuration != null) {
            configuration.configOkhttp(application, builder);
        }
        return builder.build();
    }

    public static Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        // Retrofit.Builder.baseUrl throws IllegalArgumentException if APP_API is not a valid HTTP
        // URL or its path does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.APP_API)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }
}
