/*
 * Base class for cloud-storage URL builders. Static helpers append a key=value query pair with the
 * correct separator, test for an http prefix, and expose the maximum bitmap size. Each subclass
 * implements getImageUrl for its own provider.
 */
package com.ixvatro.commonsdk.imgaEngine.oss;

import android.text.TextUtils;

import com.ixvatro.commonsdk.imgaEngine.Strategy.BitmapUtils;

public abstract class BaseOssParams {
    public static String setUrlParameter(String url, String key, String value) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            url = addUrlSeparator(url);
            // The value is appended as is, without encoding; for example, "a.jpg?x=1" with key k
            // and value v becomes "a.jpg?x=1&k=v".
            url += key + "=" + (value);
        }
        return url;
    }
    public static String addUrlSeparator(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.indexOf("?") != -1)
            {
                url += "&";
            }
            else
            {
                url += "?";
            }
        }
        return url;
    }

    public static boolean isHttp(String url) {
        // A case-sensitive prefix test: "https" URLs match through "http", but a mixed-case prefix
        // such as "Http" does not.
        return url.startsWith("http") || url.startsWith("HTTP");
    }

    /**
     * 获取处理后的url路径
     * @param mUrl
     * @param mWidth
     * @param mHeight
     * @param mQuality
     * @param isBlur
     * @return
     */
    public abstract  String getImageUrl(String mUrl, int mWidth, int mHeight, int mQuality, boolean isBlur);


    /**
     * 获取图片允许的最大宽高
     * @return
     */
    public static int getMaxSize() {
        return BitmapUtils.getBitmapMaxSize();
    }
}
