/*
 * A single shared instance adds one interceptor to a client builder. That interceptor strips the
 * domain marker header before the request continues down the chain.
 */
package com.ixvatro.arms.retrofiturlmanager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Run-time host switching for service methods marked with the header "Domain-Name: name". The app
 * registers no other domain, so such a request goes to the host its URL names; the marker header
 * itself never leaves the app.
 */
public class RetrofitUrlManager {
    private static final String DOMAIN_NAME_HEADER = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the builder it was given, so calls can be chained; a request without the header
     * passes through unchanged.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            if (request.header(DOMAIN_NAME_HEADER) != null) {
                request = request.newBuilder().removeHeader(DOMAIN_NAME_HEADER).build();
            }
            return chain.proceed(request);
        });
    }
}
