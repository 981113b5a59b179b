/*
 * Checks how RxObserver turns a thrown error into its onError(int) callback, using an anonymous
 * subclass that only records each code it gets. Robolectric starts with an active network, so at
 * first an empty-cache error is dropped while an IO failure still yields a code. After the active
 * network is removed, the same empty-cache error reports CODE_NET_ERROR.
 */
package com.ixvatro.commonsdk.http;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ixvatro.arms.rxcache.exception.RxCacheNullException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * How a request's failure reaches a screen: as a network error code, except an empty cache while
 * the device is online.
 */
@RunWith(RobolectricTestRunner.class)
public class RxObserverTest {
    /**
     * Holds the codes in the order they arrive. JUnit makes a new instance for each test, so the
     * list starts empty.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final RxObserver<Object> observer = new RxObserver<Object>() {
        @Override
        public void onError(int code) {
            codes.add(code);
        }

        @Override
        public void onNext(Object o) {
        }
    };

    @Test
    public void emptyCacheIsAnErrorOnlyOffline() {
        observer.onError(new RxCacheNullException("key"));
        // While online, an empty cache produces no code at all.
        assertTrue(codes.isEmpty());
        observer.onError(new IOException("timeout"));
        assertEquals(1, codes.size());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device look offline to the observer.
        shadowOf(cm).setActiveNetworkInfo(null);
        observer.onError(new RxCacheNullException("key"));
        assertEquals(2, codes.size());
        assertEquals(ApiException.CODE_NET_ERROR, (int) codes.get(0));
        assertEquals(ApiException.CODE_NET_ERROR, (int) codes.get(1));
    }
}
