/*
 * Rewrites only myqcloud.com URLs that have no query and no imageView2 into imageView2 mode-3
 * thumbnail URLs with optional size, quality and webp format. Every other URL is returned as
 * given. Every result is logged before it is returned. The single instance is created lazily with
 * double-checked locking.
 */
package com.ixvatro.commonsdk.imgaEngine.oss;

import android.text.TextUtils;

import com.ixvatro.arms.utils.MLog;

public class TencentOssParams extends BaseOssParams {
    private TencentOssParams() {
    }

    private static volatile TencentOssParams tencentOssParams;

    /**
     * 获取单例对象
     */
    public static TencentOssParams getInstance() {
        if (tencentOssParams == null) {
            synchronized (TencentOssParams.class) {
                if (tencentOssParams == null) {
                    tencentOssParams = new TencentOssParams();
                }
            }
        }
        return tencentOssParams;
    }
    @Override
    public String getImageUrl(String mUrl, int mWidth, int mHeight, int mQuality, boolean isBlur) {
        if (!TextUtils.isEmpty(mUrl) && isHttp(mUrl)) {
            // Because any "?" blocks the rewrite, a URL that already carries a query is left
            // untouched.
            if(mUrl.contains("myqcloud.com")&&!mUrl.contains("?")&&!mUrl.contains("imageView2")){
                mUrl=mUrl+"?imageView2";
                //1.当只给出了图片的宽，对高进行等比缩放。
                //2.当只给出了图片的高，对宽进行等比缩
                if (mWidth > 0 && mHeight < 0) {
                    // Copies the given side into the negative one to make a square box; for
                    // example, 200 by -1 becomes 200 by 200.
                    mHeight = mWidth;
                }
                if (mWidth < 0 && mHeight > 0) {
                    mWidth = mHeight;
                }
                int maxSize = getMaxSize(); //获取一个合适的最大的图片大小。
                mWidth = Math.min(mWidth, maxSize);
                mHeight = Math.min(mHeight, maxSize);
                // A zero or negative side skips sizing; 200 by 200 at quality 80 gives
                // "?imageView2/3/w/200/h/200/q/80/format/webp".
                if (mWidth > 0 && mHeight > 0) {
                    mUrl = mUrl + "/3/w/" + mWidth + "/h/" + mHeight;
                }
                if (mQuality > 0) {
                    mUrl = mUrl + "/q/" + mQuality;
                }
                // This runs on the URL with the new segments already added; none of those segments
                // contain ".gif", so the outcome depends on the original path.
                if (!mUrl.contains(".gif") && !mUrl.contains(".GIF")) {
                    mUrl = mUrl + "/format/webp";
                }
            }
        }
        // Logs unchanged URLs as well as rewritten ones.
        MLog.s("TecentOssParms:"+mUrl);
        return mUrl;
    }
}
