/*
 * An OkHttp interceptor that writes one debug line under the tag Http before a request is sent,
 * and one after its response arrives, as the fixed level selects.
 */
package com.ixvatro.arms.http.log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Logs the app's HTTP traffic at the level the ConfigModule chose: request lines, response lines,
 * both, or nothing.
 */
public class RequestInterceptor implements Interceptor {
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final Level level;

    public RequestInterceptor(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.REQUEST || level == Level.ALL) {
            Timber.tag("Http").d("--> %s %s", request.method(), request.url());
        }
        long start = System.nanoTime();
        // The time measured covers everything after this interceptor up to the response headers;
        // if proceed throws, no response line is written and the exception reaches the caller.
        Response response = chain.proceed(request);
        if (level == Level.RESPONSE || level == Level.ALL) {
            Timber.tag("Http").d("<-- %d %s (%d ms)", response.code(), request.url(),
                    (System.nanoTime() - start) / 1000000);
        }
        return response;
    }
}
