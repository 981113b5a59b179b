/*
 * Builds image URLs sized to this device's screen width. The paper helpers rewrite an "img/data"
 * path segment into a thumbnail segment. The other helpers hand the URL and target size to the
 * shared params singleton in the oss package. getGlideUrl wraps a URL for Glide with a fixed
 * referer header.
 */
package com.ixvatro.commonsdk.imgaEngine;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.oss.HuaWeiYunOssParams;

public class ImageParams {
    private static final boolean isSupportHuaWeiYunImageDisplay = true;//是否支持图片裁剪
    private static final boolean isSupportAliYunImageDisplay = false;//是否支持图片裁剪
    private static final boolean isSupportTecentYunImageDisplay = false;//是否支持图片裁剪
    /**
     * Read once, when the class is first loaded, so every size choice below uses the screen width
     * in pixels at that moment.
     */
    private static final int  screen_w = DeviceParameter.getIntScreenWidth(BaseApplication.getContext());
    public static final String REFERER_KEY = "referer";
    public static final String REFERER = "https://share.example/android";


    /**
     * Picks a width from the screen width and asks for height 0, quality -1 and no cut. For
     * example, a 750-px screen falls into the 720 branch and requests width 680, while anything
     * under 480 keeps 454.
     */
    public static String getDetailAliImageUrl(String url){
        int resize_x = 454;
        if(screen_w >= 1080) {
            resize_x = 1020;
        }else if (screen_w >= 720) {
            resize_x = 680;
        } else if (screen_w >= 640) {
            resize_x = 600;
        }else if(screen_w >= 480){
            resize_x = 454;
        }
        return getImageUrl(url,resize_x,0);
    }

    /**
     * Swaps every "img/data" in the URL for a width/height thumbnail segment; on a 1080-px screen
     * ".../img/data/a.jpg" becomes ".../img/thumbs/360/256/data/a.jpg". A null or empty URL, or
     * one without "img/data", comes back unchanged.
     */
    public static String getPaperListImgUrl(String url){
        if(!TextUtils.isEmpty(url)){
            String thumbs = "img/thumbs/160/114/data";
            if(screen_w >= 1080) {
                thumbs = "img/thumbs/360/256/data";
            }else if (screen_w >= 720) {
                thumbs = "img/thumbs/240/270/data";
            } else if (screen_w >= 640) {
                thumbs = "img/thumbs/320/240/data";
            }else if(screen_w >= 480){
                thumbs = "img/thumbs/160/114/data";
            }
            try {
                url = url.replace("img/data",thumbs);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return url;
    }

    /**
     * Same rewrite as the list helper, but with a "thumbs1" segment whose height is 0, so only the
     * width is fixed.
     */
    public static String getPaperDetailImgUrl(String url){
        if(!TextUtils.isEmpty(url)){
            String thumbs1 = "img/thumbs1/454/0/data";
            if(screen_w >= 1080) {
                thumbs1 = "img/thumbs1/1020/0/data";
            }else if (screen_w >= 720) {
                thumbs1 = "img/thumbs1/650/0/data";
            } else if (screen_w >= 640) {
                thumbs1 = "img/thumbs1/600/0/data";
            }else if(screen_w >= 480){
                thumbs1 = "img/thumbs1/454/0/data";
            }
            try {
                url = url.replace("img/data",thumbs1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return url;
    }

    public static String getImageUrl(String url, int resize_x, int resize_y) {
        return getImageUrl(url,resize_x,resize_y,-1,false);
    }

    public static String getImageUrl(String url, int resize_x, int resize_y, int quality, boolean isCut){
        return HuaWeiYunOssParams.getInstance().getImageUrl( url,  resize_x,  resize_y,  quality, isCut);
    }

    private static boolean isHttp(String str) {
        if (str.startsWith("http")
                || str.startsWith("https")
                || str.startsWith("HTTP")
                || str.startsWith("HTTPS")) {
            return true;
        }
        return false;
    }

    public static GlideUrl getGlideUrl(String url){
        return new GlideUrl(url,new LazyHeaders.Builder().addHeader(REFERER_KEY,REFERER).build());
    }
}
