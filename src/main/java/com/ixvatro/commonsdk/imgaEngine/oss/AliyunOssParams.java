/*
 * Appends an Aliyun OSS x-oss-process image-processing parameter to http URLs. Width and height
 * are capped at the maximum bitmap size, then resize, quality, blur and webp-format steps are
 * chained behind "image". A non-http, empty or already processed URL is returned unchanged. The
 * single instance is created lazily with double-checked locking on a volatile field.
 */
package com.ixvatro.commonsdk.imgaEngine.oss;

import android.text.TextUtils;

import com.ixvatro.commonsdk.imgaEngine.Strategy.BitmapUtils;
import com.ixvatro.commonsdk.utils.HttpConnectionUtils;

public class AliyunOssParams extends BaseOssParams {
    private AliyunOssParams() {
    }

    private static volatile AliyunOssParams aliyunOssParams;

    /**
     * 获取单例对象
     */
    public static AliyunOssParams getInstance() {
        if (aliyunOssParams == null) {
            synchronized (AliyunOssParams.class) {
                if (aliyunOssParams == null) {
                    aliyunOssParams = new AliyunOssParams();
                }
            }
        }
        return aliyunOssParams;
    }
    @Override
    public String getImageUrl(String mUrl, int mWidth, int mHeight, int mQuality, boolean isBlur) {
        if (!TextUtils.isEmpty(mUrl) && isHttp(mUrl)) {
            // Returning early keeps a second set of processing steps from being stacked onto an
            // already processed URL.
            if(mUrl.contains("x-oss-process")){
                return mUrl;
            }
            String urlParam = null;
            int maxSize = BitmapUtils.getBitmapMaxSize();
            if (mWidth > maxSize) {
                mWidth = maxSize;
            }
            if (mHeight > maxSize) {
                mHeight = maxSize;
            }
            urlParam = "image";
            // Resizes only when neither side is negative and at least one is nonzero; 300 by 0
            // gives "image/resize,w_300,h_0", while -1 by 200 skips resize.
            if (mWidth >= 0 && mHeight >= 0) {
                if (mWidth != 0 || mHeight != 0) {
                    urlParam = urlParam + "/resize,w_" + mWidth + ",h_" + mHeight;
                }
            }
            if (mQuality > 0) {
                urlParam = urlParam + "/quality,q_" + mQuality;
            }
            if (isBlur) {
                urlParam = urlParam + "/blur,r_20,s_20";
            }
            // Any ".gif" anywhere in the URL, including its query, keeps the original format.
            // Otherwise 300, 200, 80 gives "image/resize,w_300,h_200/quality,q_80/format,webp".
            if (!mUrl.contains(".gif") && !mUrl.contains(".GIF")) {
                urlParam = urlParam + "/format,webp";
            }
            //x-oss-process
            mUrl = HttpConnectionUtils.setUrlParameter(mUrl, "x-oss-process", urlParam);
        }
        return mUrl;
    }
}
