/*
 * Supplies the app-wide setup that the arms framework reads through its ConfigModule hooks.
 * applyOptions fills the global config builder with the image loader strategy, the response error
 * listener, Gson rules and OkHttp settings. The inject methods add callbacks to lifecycle lists
 * that the framework runs later. The only real startup work is in the AppLifecycles onCreate,
 * which sets up caching, logging, the database, routing, notification channels and two third-party
 * SDK pre-inits.
 */
package com.ixvatro.commonsdk.core;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.GsonBuilder;
import com.ixvatro.arms.base.delegate.AppLifecycles;
import com.ixvatro.arms.di.module.AppModule;
import com.ixvatro.arms.di.module.ClientModule;
import com.ixvatro.arms.di.module.GlobalConfigModule;
import com.ixvatro.arms.http.log.RequestInterceptor;
import com.ixvatro.arms.integration.ConfigModule;
import com.ixvatro.arms.retrofiturlmanager.RetrofitUrlManager;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonsdk.http.HttpUtils;
import com.ixvatro.commonsdk.imgaEngine.Strategy.CommonImageloaderStrategy;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.NotifyUtils;
import com.ixvatro.commonsdk.utils.ThreadHandler;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.thirdsdk.UmengSdkUtils;
import com.ixvatro.router.RouterHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

public class GlobalConfiguration implements ConfigModule {
    /**
     * Seconds, used for both the connect and the read timeout below; the write timeout stays at
     * OkHttp's default.
     */
    private int TIME_OUT = 25;

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // Level NONE turns the framework's request logging off.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        builder.imageLoaderStrategy(new CommonImageloaderStrategy())
                .responseErrorListener(new ResponseErrorListenerImpl())
                .gsonConfiguration(new AppModule.GsonConfiguration() {
                    @Override
                    public void configGson(Context context, GsonBuilder builder) {
                        // Nulls are written as JSON null rather than dropped, and maps with
                        // non-primitive keys are serialized as arrays of key/value pairs instead
                        // of through the key's toString.
                        builder.serializeNulls()
                                .enableComplexMapKeySerialization();
                    }
                })
                .okhttpConfiguration(new ClientModule.OkhttpConfiguration() {
                    @Override
                    public void configOkhttp(Context context, OkHttpClient.Builder builder) {
                        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)  //时间
                                .readTimeout(TIME_OUT, TimeUnit.SECONDS);  //时间
                        HttpUtils.addHeader(builder);
                        HttpUtils.addUA(context,builder);
                        RetrofitUrlManager.getInstance().with(builder);
                    }
                });
    }

    @Override
    public void injectAppLifecycle( final Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecycles() {
            @Override
            public void attachBaseContext(@NonNull Context base) {
            }
            @Override
            public void onCreate(@NonNull Application application) {
                // Read with the Context given to injectAppLifecycle and defaulting to true, so a
                // fresh install counts as showPrivacy. While it is true the block below runs in
                // every process; once it is false the block runs only in the main process.
                boolean showPrivacy = PreferenceNoClearUtils.getBoolPreference("showPrivacy", true, context);
                if (showPrivacy || CommonUtils.isMainProcess(application)) {
                    ThreadHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // Cache setup is posted through ThreadHandler instead of running
                            // inline in onCreate.
                            RxCacheUtil.init(application) ;
                        }
                    });

                    // The image loader is initialized here only when showPrivacy is false; while
                    // it is still true this step is left out.
                    if(!showPrivacy){
                        ArmsUtils.obtainAppComponentFromContext(application).imageLoader().init(application);
                    }
                    MLog.init(application, false);
                    LitePal.initialize(application);//初始化操作
                    RouterHelper.init(application, false);
                    NotifyUtils.createNotifyChannel(application);
                    // Both third-party SDKs only get their pre-init step here.
                    FZAnalyticsUtil.preInit(application);
                    UmengSdkUtils.preInit(application);
                }
            }

            @Override
            public void onTerminate(@NonNull Application application) {

            }

        });
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());

    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        // The fragment callback overrides only onFragmentCreated, and its body is empty, so it has
        // no effect.
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {

            }



        });
    }
}
