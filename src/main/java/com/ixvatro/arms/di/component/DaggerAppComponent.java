/*
 * Implements AppComponent. initialize wraps each binding in a Provider. The Application and the
 * error listener are fixed instances. Every other binding is a DoubleCheck provider, which builds
 * its object on the first get and returns that same object afterwards. The providers call each
 * other, so the first repositoryManager call builds Retrofit, which in turn builds the OkHttp
 * client and Gson. Config options other than the error listener are read when each object is first
 * built, not when the component is built.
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
import com.ixvatro.arms.integration.RepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the app-wide graph: every binding is a singleton, made on first use.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<ResponseErrorListener> responseErrorListenerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // This is a final local so the anonymous providers below can read it.
    final GlobalConfigModule config = builder.globalConfigModule;
    this.applicationProvider = InstanceFactory.create(builder.application);
    // The listener is resolved once, at build time. With none configured, a listener that does
    // nothing is fixed for the component's whole life.
    this.responseErrorListenerProvider = InstanceFactory.create(config.provideResponseErrorListener());
    // DoubleCheck guards the first get with double-checked locking, so concurrent callers still
    // share one AppManager.
    this.appManagerProvider = DoubleCheck.provider(new Provider<AppManager>() {
      @Override
      public AppManager get() {
        return new AppManager();
      }
    });
    this.gsonProvider = DoubleCheck.provider(new Provider<Gson>() {
      @Override
      public Gson get() {
        // The Gson configuration is read only here, on the first gson() call or the first Retrofit
        // build.
        return AppModule.provideGson(applicationProvider.get(), config.provideGsonConfiguration());
      }
    });
    this.okHttpClientProvider = DoubleCheck.provider(new Provider<OkHttpClient>() {
      @Override
      public OkHttpClient get() {
        return ClientModule.provideClient(applicationProvider.get(),
            config.provideOkhttpConfiguration(), config.provideHttpLogLevel());
      }
    });
    this.retrofitProvider = DoubleCheck.provider(new Provider<Retrofit>() {
      @Override
      public Retrofit get() {
        // Retrofit reuses the same client and Gson objects that okHttpClient() and gson() return.
        return ClientModule.provideRetrofit(okHttpClientProvider.get(), gsonProvider.get());
      }
    });
    this.repositoryManagerProvider = DoubleCheck.provider(new Provider<IRepositoryManager>() {
      @Override
      public IRepositoryManager get() {
        return new RepositoryManager(retrofitProvider.get());
      }
    });
    this.imageLoaderProvider = DoubleCheck.provider(new Provider<ImageLoader>() {
      @Override
      public ImageLoader get() {
        // ImageLoader throws when no strategy is configured. Because this binding is lazy, that
        // error appears on the first imageLoader() call, not at build.
        return new ImageLoader(config.provideImageLoaderStrategy());
      }
    });
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public AppManager appManager() {
    return appManagerProvider.get();
  }

  @Override
  public IRepositoryManager repositoryManager() {
    return repositoryManagerProvider.get();
  }

  @Override
  public ImageLoader imageLoader() {
    return imageLoaderProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return okHttpClientProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public ResponseErrorListener responseErrorListener() {
    return responseErrorListenerProvider.get();
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private GlobalConfigModule globalConfigModule;

    private Builder() {}

    @Override
    public Builder application(Application application) {
      // checkNotNull throws NullPointerException on null, so a null argument fails here rather
      // than at build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder globalConfigModule(GlobalConfigModule globalConfigModule) {
      this.globalConfigModule = Preconditions.checkNotNull(globalConfigModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // Calling build without application throws IllegalStateException naming
      // android.app.Application.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (globalConfigModule == null) {
        throw new IllegalStateException(GlobalConfigModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
