/*
 * Static helpers that read device and app facts when called. Display size and density come from
 * the context's resources, version data from the PackageManager, and connectivity from
 * ConnectivityManager; a random device id is kept in preferences. Overloads without a Context use
 * BaseApplication.getContext(). A failed package lookup is logged and becomes "" or 0 instead of
 * an exception.
 */
package com.ixvatro.arms.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.ixvatro.arms.base.BaseApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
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
        // Adding 0.5 before the cast rounds positive results to the nearest whole number: 10.5dp
        // at density 1.5 is 15.75, plus 0.5 is 16.25, giving 16. The cast truncates toward zero,
        // so -1dp at density 3 gives -2.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度(px)，取当前方向下的 DisplayMetrics.widthPixels
     */
    public static int getScreenWidth(Context context) {
        // The value follows the current orientation, so width and height swap when the device
        // rotates.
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
        // Because the method is synchronized, two first calls in this process cannot each generate
        // and save a different id; an empty stored string counts as missing.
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
            // Flags 0 requests only the basic package data, which includes versionCode and
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            MLog.printStackTrace(e);
            return null;
        }
    }

    /**
     * 当前是否有可用的网络连接(应用上下文)
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both mean not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 应用 versionCode；读取失败时为 0
     */
    public static int getCurrentVersionCode() {
        PackageInfo info = getPackageInfo(BaseApplication.getContext());
        return info == null ? 0 : info.versionCode;
    }

    public static String getCurrentVersionName() {
        return getVersionName(BaseApplication.getContext());
    }

    /**
     * 设备标识，即 getUUID 保存的值
     */
    public static String getDeviceId() {
        return getUUID(BaseApplication.getContext());
    }

    /**
     * 当前是否连着 wifi(应用上下文)
     */
    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Same check as isNetworkConnected, and the active network's type must also be Wi-Fi; a
        // connected mobile network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean checkNetwork(Context context) {
        // The context argument is not read; the answer always comes from the application context.
        return isNetworkConnected();
    }

    /** The screen height, read once the first screen shows (the older version's cover page). */
    private static int displayHeight;

    public static void initDisplayHeight(Context context) {
        // Records the height in the orientation current at this call; a later rotation does not
        // update it.
        displayHeight = getIntScreenHeight(context);
    }

    /**
     * 报纸版面的宽和高：高为宽的 ratio 倍，放不下时按屏幕高缩小
     */
    public static int[] getPaperMetrics(Context context, float ratio) {
        int width = getIntScreenWidth(context);
        int height = (int) (width * ratio);
        int screenHeight = getIntScreenHeight(context);
        // Example: width 1080 with ratio 1.5 gives height 1620. On a screen 1600px high, height
        // becomes 1600 and width becomes (int)(1600 / 1.5) = 1066, keeping the ratio. A screen
        // height that is not positive skips the shrink.
        if (screenHeight > 0 && height > screenHeight) {
            height = screenHeight;
            width = (int) (height / ratio);
        }
        return new int[]{width, height};
    }

    public static int getIntScreenWidth() {
        return getIntScreenWidth(BaseApplication.getContext());
    }

    public static int getScreenWidth() {
        return getScreenWidth(BaseApplication.getContext());
    }

    public static int getScreenHeight() {
        return getScreenHeight(BaseApplication.getContext());
    }

    /**
     * 本机第一个非回环 IPv4 地址，例如 "192.168.1.8"；没有时为 ""
     */
    public static String getLocalHostIp() {
        try {
            // Returns the first match in the order the interfaces and their addresses are listed,
            // which need not be the active network; any exception is logged and leads to "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            MLog.printStackTrace(e);
        }
        return "";
    }
}
