/*
 * Exercises the framework's shared services through the application's real component under
 * Robolectric: the config modules named in the manifest, the repository manager's per-interface
 * service cache, RxCacheUtil's four strategies, lifecycle-bound streams and AppManager's activity
 * tracking. All tests share the application's single AppComponent, so the repository manager and
 * AppManager seen here are the ones the app itself uses. Results that come back through the paused
 * main looper are collected with the await helper, which pumps that looper. The cache test reuses
 * one key across several calls, so their order matters: the network write must come before the
 * cache-only read.
 */
package com.ixvatro.arms;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvatro.arms.integration.AppManager;
import com.ixvatro.arms.integration.ConfigModule;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.integration.ManifestParser;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.rxcache.exception.RxCacheNullException;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.core.GlobalConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.http.GET;
import retrofit2.http.Url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The framework rules that the app's screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {

    interface FirstService {
        @GET
        Observable<Cached> get(@Url String url);
    }

    interface SecondService {
        /**
         * Used only to show that a second interface gets a different service object; it is never
         * called.
         */
        @GET("b")
        Observable<Cached> b();
    }

    /**
     * A plain field that Gson fills from the mock response and that the cache stores and restores.
     */
    static class Cached {
        String value;

        Cached(String value) {
            this.value = value;
        }
    }

    @Test
    public void delegateFindsTheConfigModuleNamedInTheManifest() {
        List<ConfigModule> modules = new ManifestParser(RuntimeEnvironment.getApplication()).parse();
        // Exactly two modules are expected, with the common GlobalConfiguration before the voice
        // module's; another module in the manifest changes this count.
        assertEquals(2, modules.size());
        assertTrue(modules.get(0) instanceof GlobalConfiguration);
        assertTrue(modules.get(1) instanceof com.ixvatro.voice.common.GlobalConfiguration);
    }

    @Test
    public void repositoryManagerHandsBackOneWorkingServicePerInterface() throws IOException {
        IRepositoryManager manager = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager();
        FirstService service = manager.obtainRetrofitService(FirstService.class);
        // Getting the same instance back on the second call shows services are cached per
        // interface class.
        assertSame(service, manager.obtainRetrofitService(FirstService.class));
        assertNotSame(service, manager.obtainRetrofitService(SecondService.class));

        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"value\":\"from server\"}"));
        server.start();
        try {
            // blockingFirst waits on the calling thread, so the main looper does not need pumping
            // here.
            assertEquals("from server", service.get(server.url("/a").toString()).blockingFirst().value);
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void cacheStrategiesReadWhatTheNetworkWrote() {
        RxCacheUtil.init(RuntimeEnvironment.getApplication());
        String key = "rules-key";

        // Nothing is stored under the key yet, so the cache-only strategy ends in
        // RxCacheNullException instead of emitting nothing.
        TestObserver<Cached> miss = await(RxCacheUtil.cache(Observable.just(new Cached("net")), RxCacheUtil.ONLY_CACHE, key).buildCache(Cached.class));
        miss.assertError(RxCacheNullException.class);

        await(RxCacheUtil.cache(Observable.just(new Cached("net")), RxCacheUtil.ONLY_NET, key).buildCache(Cached.class))
                .assertValueCount(1);
        // This network source never emits, so "net" can only come from what the ONLY_NET call
        // stored under the key.
        assertEquals("net", await(RxCacheUtil.cache(Observable.<Cached>never(), RxCacheUtil.ONLY_CACHE, key)
                .buildCache(Cached.class)).values().get(0).value);

        Observable<Cached> failing = Observable.error(new IOException("offline"));
        // With the network failing, NET_CACHE falls back to the cached "net"; for a key that was
        // never written, the network's IOException reaches the subscriber.
        assertEquals("net", await(RxCacheUtil.cache(failing, RxCacheUtil.NET_CACHE, key).buildCache(Cached.class)).values().get(0).value);
        await(RxCacheUtil.cache(failing, RxCacheUtil.NET_CACHE, "never-written").buildCache(Cached.class)).assertError(IOException.class);

        // CACHE_NET emits the cached value first and the network's second, giving the values "net"
        // then "fresh".
        TestObserver<Cached> both = await(RxCacheUtil.cache(Observable.just(new Cached("fresh")), RxCacheUtil.CACHE_NET, key).buildCache(Cached.class));
        assertEquals("net", both.values().get(0).value);
        assertEquals("fresh", both.values().get(1).value);
    }

    @Test
    public void requestEndsWhenItsScreenIsDestroyedAndAppManagerForgetsTheScreen() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        AppManager appManager = ArmsUtils.obtainAppComponentFromContext(activity).appManager();
        assertSame(activity, appManager.findActivity(AppCompatActivity.class));

        PublishSubject<String> request = PublishSubject.create();
        // Idling after subscribing lets the lifecycle binding finish any posted setup before the
        // first value is sent.
        TestObserver<String> observer = request.compose(RxLifecycleUtils.<String>bindToLifecycle(activity)).test();
        shadowOf(Looper.getMainLooper()).idle();
        request.onNext("before");
        // Destroying the screen ends the binding, so "after" is dropped, the observer completes
        // and the subject loses its subscriber; AppManager also forgets the destroyed activity.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        request.onNext("after");

        observer.assertValues("before").assertComplete();
        assertTrue(!request.hasObservers());
        assertNull(appManager.findActivity(AppCompatActivity.class));
    }

    @Test
    public void appManagerKillsTheScreensOfAClass() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppManager appManager = ArmsUtils.obtainAppComponentFromContext(activity).appManager();
        // The activity is finished and dropped from the manager at once, so findActivity returns
        // null straight after.
        appManager.killActivity(AppCompatActivity.class);
        assertTrue(activity.isFinishing());
        assertNull(appManager.findActivity(AppCompatActivity.class));
    }

    /**
     * Subscribes, then runs the main looper until the request ends.
     */
    private static <T> TestObserver<T> await(Observable<T> observable) {
        // Subscribes first; the polling below catches results that are posted to the main looper
        // from other threads.
        TestObserver<T> observer = observable.test();
        // After five seconds the loop gives up without failing; the caller then sees an observer
        // that has not terminated and fails on its own assertions.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (observer.isTerminated()) {
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        // A last idle flushes callbacks posted right after the stream ended.
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }
}
