/*
 * Static accessors for user settings kept in PreferenceUtils, each getter returning a fixed
 * default until a value is saved. clearCahce runs the file and web-view cache clearing off the
 * main thread and then hands control back on the UI thread.
 */
package com.ixvatro.mine.manager;

import android.content.Context;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.widget.pdweb.PDWebView;

public class SettingsManager {

    /**
     * These strings are the stored preference keys, so changing one loses settings already saved
     * under the old name.
     */
    public static final String SP_HTML_FONT_SIZE = "html_font_size";
    public static final String SP_NIGHT_MODE_STATUS = "night_mode_status";
    public static final String SP_PUSH_ENABLE = "push_enable";
    public static final String SP_IMG_HAS_MODE = "has_img";
    public static final String SP_PUSH_ID = "push_id";
    public static final String SP_ONLY_WIFI_LOAD_IMAGE = "only_wifi_load_image";
    public static final String SP_PUSH_ZW = "push_zw";
    public static final String SP_PUSH_ZH = "push_zh";

    public static void setHtmlFontSize(Context context, int size) {

        PreferenceUtils.saveIntPreference(SP_HTML_FONT_SIZE, size, context);
    }

    public static int getHtmlFontSize(Context context) {

        // Returns FONT_SIZE_MIDDLE (3) until a size is saved; no range is enforced on what
        // setHtmlFontSize stores.
        return PreferenceUtils.getIntPreference(SP_HTML_FONT_SIZE, FONT_SIZE_MIDDLE, context);
    }

    public static void setNightMode(Context context, boolean enable) {

        PreferenceUtils.saveBoolPreference(SP_NIGHT_MODE_STATUS, enable, context);
    }

    public static boolean isNightMode(Context context) {

        // Night mode is off until enabled.
        return PreferenceUtils.getBoolPreference(SP_NIGHT_MODE_STATUS, false, context);
    }

    public static boolean getPushEnable(Context context) {
        // Notifications count as enabled until turned off.
        return PreferenceUtils.getBoolPreference(SP_PUSH_ENABLE, true, context);
    }

    /**
     * 是否接收通知
     */
    public static void setPushEnable(Context context, boolean enable) {
        PreferenceUtils.saveBoolPreference(SP_PUSH_ENABLE, enable, context);
    }

    public static boolean getWifiLoadImageEnable(Context context) {
        // Defaults to false, meaning images load on any network.
        return PreferenceUtils.getBoolPreference(SP_ONLY_WIFI_LOAD_IMAGE, false, context);
    }

    /**
     * 仅Wi-Fi下加载图片
     */
    public static void setOnlyWifiLoadImageEnable(Context context, boolean enable) {
        PreferenceUtils.saveBoolPreference(SP_ONLY_WIFI_LOAD_IMAGE, enable, context);
    }

    /**
     * 图文模式
     * @param enable：true 图文，false：无图
     */
    public static void setImageMode(Context context, boolean enable) {
        PreferenceUtils.saveBoolPreference(SP_IMG_HAS_MODE, enable, context);
    }

    /**
     * 图文模式
     * @return：true 图文，false：无图
     */
    public static boolean getImageMode(Context context) {
        // Defaults to true, the image-and-text mode.
        return PreferenceUtils.getBoolPreference(SP_IMG_HAS_MODE, true, context);
    }

    /**
     * 保存推送id
     */
    public static void savePushId(Context context, String pushId) {

        PreferenceUtils.saveStringPreference(SP_PUSH_ID, pushId, context);
    }

    /**
     * 读取推送id
     */
    public static String getPushId(Context context) {

        // Returns an empty string when no push id has been saved.
        return PreferenceUtils.getStringPreference(SP_PUSH_ID, "", context);
    }

    /**
     * 清除缓存
     */
    public static void clearCahce(final Runnable runnable) {
        // Clearing runs on a new thread so the caller is not blocked. The runnable is posted to
        // the UI thread only after both the file cache and the PDWebView cache are cleared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileCache.clearCache();
                PDWebView.clearCache(BaseApplication.getContext());
                MainHandler.runOnUiThread(runnable);
            }
        }).start();
    }

    /**
     * Middle font level, the default returned by getHtmlFontSize.
     */
    public static final int FONT_SIZE_MIDDLE = 3;
}
