/*
 * Fixed snapshot of the framework options that the ConfigModules set on its Builder. The builder
 * setters only store a value, so setting an option twice keeps the last value, and an unset option
 * stays null. The provide methods are read when AppComponent builds its objects. The log level
 * falls back to NONE and the error listener to one that does nothing. The image loader strategy
 * and the Gson and OkHttp configurations are returned as they are, possibly null.
 */
package com.ixvatro.arms.di.module;

import com.ixvatro.arms.http.imageloader.BaseImageLoaderStrategy;
import com.ixvatro.arms.http.log.RequestInterceptor;

import dagger.Module;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * The options that the ConfigModules set on the framework before AppComponent is built.
 */
@Module
public class GlobalConfigModule {
    private final RequestInterceptor.Level printHttpLogLevel;
    private final BaseImageLoaderStrategy imageLoaderStrategy;
    private final ResponseErrorListener responseErrorListener;
    private final AppModule.GsonConfiguration gsonConfiguration;
    private final ClientModule.OkhttpConfiguration okhttpConfiguration;

    /**
     * The values are copied at build, so later changes to the same builder do not reach this
     * module.
     */
    private GlobalConfigModule(Builder builder) {
        this.printHttpLogLevel = builder.printHttpLogLevel;
        this.imageLoaderStrategy = builder.imageLoaderStrategy;
        this.responseErrorListener = builder.responseErrorListener;
        this.gsonConfiguration = builder.gsonConfiguration;
        this.okhttpConfiguration = builder.okhttpConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    public RequestInterceptor.Level provideHttpLogLevel() {
        // An unset level becomes NONE, so printHttpLogLevel(null) also means NONE.
        return printHttpLogLevel == null ? RequestInterceptor.Level.NONE : printHttpLogLevel;
    }

    public BaseImageLoaderStrategy provideImageLoaderStrategy() {
        // A null strategy makes the ImageLoader constructor throw when AppComponent first builds
        // it.
        return imageLoaderStrategy;
    }

    /**
     * Without a listener set, errors that reach it are dropped.
     */
    public ResponseErrorListener provideResponseErrorListener() {
        return responseErrorListener == null ? (context, t) -> { } : responseErrorListener;
    }

    public AppModule.GsonConfiguration provideGsonConfiguration() {
        // Null means Gson keeps its defaults.
        return gsonConfiguration;
    }

    public ClientModule.OkhttpConfiguration provideOkhttpConfiguration() {
        // Null means the client has only the log interceptor.
        return okhttpConfiguration;
    }

    public static final class Builder {
        private RequestInterceptor.Level printHttpLogLevel;
        private BaseImageLoaderStrategy imageLoaderStrategy;
        private ResponseErrorListener responseErrorListener;
        private AppModule.GsonConfiguration gsonConfiguration;
        private ClientModule.OkhttpConfiguration okhttpConfiguration;

        private Builder() {
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            this.printHttpLogLevel = level;
            return this;
        }

        public Builder imageLoaderStrategy(BaseImageLoaderStrategy strategy) {
            this.imageLoaderStrategy = strategy;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        /**
         * build may be called with nothing set; every option then takes the fallback described
         * above.
         */
        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
