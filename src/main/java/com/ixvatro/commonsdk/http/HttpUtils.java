/*
 * addHeader and addUA each add one independent application interceptor to the builder, so either
 * can be used alone. The user agent is computed once per addUA call and reused for every request
 * of that client. It is first cut down to printable ASCII so OkHttp accepts it as a header value.
 */
package com.ixvatro.commonsdk.http;

import android.content.Context;
import android.os.Build;

import com.ixvatro.arms.utils.DeviceParameter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给 OkHttp 客户端添加公共请求头和 User-Agent。请求自己已带同名请求头时保留请求自己的值。
 */
public class HttpUtils {

    /**
     * Same marker the app's WebViews append to their user agent, so the server sees one client
     * identity for web and API requests.
     */
    private static final String UA_SUFFIX = ";zgrddaily_Android;zgrddaily_android";

    private HttpUtils() {
    }

    /**
     * 公共请求头：platform=android，devicetype=2(与接口参数中的 Android 设备类型一致)
     */
    public static void addHeader(OkHttpClient.Builder builder) {
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder newBuilder = request.newBuilder();
                // Each header is checked separately, so a request that sets only platform still
                // gets devicetype.
                if (request.header("platform") == null) {
                    newBuilder.header("platform", "android");
                }
                if (request.header("devicetype") == null) {
                    newBuilder.header("devicetype", "2");
                }
                // The rebuilt request continues down the chain; the original request object is
                // left as it was.
                return chain.proceed(newBuilder.build());
            }
        });
    }

    /**
     * User-Agent：系统默认 UA + ";zgrddaily_Android;zgrddaily_android;" + 包名/版本名，
     * 例如 "Dalvik/2.1.0 (Linux; U; Android 10; MI 9 Build/QKQ1);zgrddaily_Android;zgrddaily_android;com.example/2.3.1"
     */
    public static void addUA(Context context, OkHttpClient.Builder builder) {
        // Built once here rather than per request, so later changes to the system agent or the
        // version are not picked up by this client.
        final String userAgent = buildUserAgent(context);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // A request's own User-Agent wins and is passed on unchanged.
                if (request.header("User-Agent") != null) {
                    return chain.proceed(request);
                }
                return chain.proceed(request.newBuilder().header("User-Agent", userAgent).build());
            }
        });
    }

    private static String buildUserAgent(Context context) {
        // The JVM property holds the platform's default agent. When it is absent or empty, a
        // Dalvik-style agent is assembled from the OS release and the device model.
        String agent = System.getProperty("http.agent");
        if (agent == null || agent.length() == 0) {
            agent = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        String versionName = DeviceParameter.getVersionName(context);
        // An empty version name drops the slash, so the agent ends with the bare package name.
        String ua = agent + UA_SUFFIX + ";" + context.getPackageName()
                + (versionName.length() == 0 ? "" : "/" + versionName);
        // OkHttp rejects header values with characters outside printable ASCII, which a device
        // model name can contain.
        StringBuilder sb = new StringBuilder(ua.length());
        for (int i = 0; i < ua.length(); i++) {
            char c = ua.charAt(i);
            // Keeps 0x20 to 0x7e and replaces everything else with an underscore. A model name
            // with an accented letter gets an underscore in its place, and the length stays the
            // same.
            sb.append(c > '\u001f' && c < '\u007f' ? c : '_');
        }
        return sb.toString();
    }
}
