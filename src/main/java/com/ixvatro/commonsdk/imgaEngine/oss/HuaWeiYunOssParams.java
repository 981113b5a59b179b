/*
 * Appends a Huawei Cloud x-image-process parameter to http URLs, using the same steps as the
 * Aliyun version. Resizing uses the m_mfit mode, and the parameter is added with the base class
 * setUrlParameter. A non-http, empty or already processed URL is returned unchanged. The single
 * instance is created lazily with double-checked locking.
 */
package com.ixvatro.commonsdk.imgaEngine.oss;

import android.text.TextUtils;

public class HuaWeiYunOssParams extends BaseOssParams {
    private HuaWeiYunOssParams() {}
    private static volatile HuaWeiYunOssParams huaWeiYunOssParams;
    /**
     * 获取单例对象
     */
    public static HuaWeiYunOssParams getInstance() {
        if (huaWeiYunOssParams == null) {
            synchronized (HuaWeiYunOssParams.class) {
                if (huaWeiYunOssParams == null) {
                    huaWeiYunOssParams = new HuaWeiYunOssParams();
                }
            }
        }
        return huaWeiYunOssParams;
    }
    @Override
    public String getImageUrl(String mUrl, int mWidth, int mHeight, int mQuality, boolean isBlur) {
        if (!TextUtils.isEmpty(mUrl) && isHttp(mUrl)) {
            if(mUrl.contains("x-image-process")){
                return mUrl;
            }
            String urlParam=null;
            int maxSize=getMaxSize();
            // Math.min only caps large values; a negative size passes through and then makes the
            // check below skip resizing.
            mWidth=Math.min(mWidth, maxSize);
            mHeight=Math.min(mHeight, maxSize);
            urlParam = "image";
            if (mWidth >= 0 && mHeight >= 0) {
                if (mWidth != 0 || mHeight != 0) {
                    // For example, 400 by 300 gives "image/resize,m_mfit,w_400,h_300".
                    urlParam = urlParam + "/resize,m_mfit,w_" + mWidth + ",h_" + mHeight;
                }
            }
            if(mQuality>0){
                urlParam=urlParam+"/quality,q_"+mQuality;
            }
            if(isBlur){
                urlParam=urlParam+"/blur,r_20,s_20";
            }
            if (!mUrl.contains(".gif") && !mUrl.contains(".GIF")) {
                urlParam = urlParam + "/format,webp";
            }
            // The result looks like
            // "…jpg?x-image-process=image/resize,m_mfit,w_400,h_300/format,webp".
            mUrl=setUrlParameter(mUrl,"x-image-process",urlParam);
        }
        return mUrl;
    }
}
