package com.ixvatro.arms.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * 设备参数工具类：屏幕尺寸、版本号、设备标识等
 */
public class DeviceParameter {

    /**
     * Key of the generated device UUID in PreferenceNoClearUtils, so it survives a data clear
     * made through PreferenceUtils.
     */
    private static final String KEY_UUID = "device_uuid";

    private DeviceParameter() {
    }

    /**
     * dp 转 px，四舍五入，例如 3x 密度下 15dp 得 45px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度(px)，取当前方向下的 DisplayMetrics.widthPixels
     */
    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    /**
     * 屏幕高度(px)，取当前方向下的 DisplayMetrics.heightPixels
     */
    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    /**
     * 屏幕宽度(px)，与 getScreenWidth 相同
     */
    public static int getIntScreenWidth(Context context) {
        return getScreenWidth(context);
    }

    /**
     * 屏幕高度(px)，与 getScreenHeight 相同
     */
    public static int getIntScreenHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * 是否横屏
     */
    public static boolean isLand(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 系统版本，例如 "10"
     */
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 应用 versionCode 的文本形式；读取失败时返回 ""
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * 应用 versionName；读取失败时返回 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 设备唯一标识：首次调用时随机生成 UUID 并持久保存，之后一直返回同一个值(卸载重装后变化)
     */
    public static synchronized String getUUID(Context context) {
        String uuid = PreferenceNoClearUtils.getStringPreference(KEY_UUID, null, context);
        if (uuid == null || uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
            PreferenceNoClearUtils.saveStringPreference(KEY_UUID, uuid, context);
        }
        return uuid;
    }

    private static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            MLog.printStackTrace(e);
            return null;
        }
    }
}
