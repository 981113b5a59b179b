/*
 * Static read and write helpers for one private SharedPreferences file, looked up on every call;
 * some overloads use the application context from BaseApplication. Writes use commit(), so each
 * save blocks the calling thread until the value is on disk, and its success flag is ignored.
 */
package com.ixvatro.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvatro.arms.base.BaseApplication;

/**
 * 操作配置文件的存储类。与 PreferenceNoClearUtils 不同，这里保存的是可以随用户数据一起清除的配置。
 */
public class PreferenceUtils {

    //保存在手机里面的文件名 // 配置文件
    private static final String CONFIG_FILE_NAME = "config";

    private static SharedPreferences getSettings(Context context) {
        // Android returns the same SharedPreferences object for the same name, so repeated lookups
        // share one in-memory map.
        return context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存String 数据
     */
    public static void saveStringPreference(String key, String value, Context context) {
        // A null value removes the key, as putString defines.
        getSettings(context).edit().putString(key, value).commit();
    }

    /**
     * 获取 string 数据
     */
    public static String getStringPreference(String key, String defaultValue, Context context) {
        // defaultValue is returned only when the key is absent; a stored value of another type
        // throws ClassCastException.
        return getSettings(context).getString(key, defaultValue);
    }

    /**
     * 保存布尔型数据
     */
    public static void saveBoolPreference(String key, boolean value, Context context) {
        getSettings(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 获取布尔 值
     */
    public static boolean getBoolPreference(String key, boolean defValue, Context context) {
        return getSettings(context).getBoolean(key, defValue);
    }

    /**
     * 保存int 类型 数据
     */
    public static void saveIntPreference(String key, int value, Context context) {
        getSettings(context).edit().putInt(key, value).commit();
    }

    /**
     * 获取int 类型的值。A key stored with another type throws ClassCastException.
     */
    public static int getIntPreference(String key, int defaultValue, Context context) {
        return getSettings(context).getInt(key, defaultValue);
    }

    /**
     * 删除key对应的值
     */
    public static void removePreference(String key, Context context) {
        getSettings(context).edit().remove(key).commit();
    }

    public static boolean getBoolPreference(String key, Context context) {
        // A key that was never saved reads as false.
        return getBoolPreference(key, false, context);
    }

    /**
     * 保存int 类型 数据(应用上下文)
     */
    public static void saveIntPreference(String key, int value) {
        saveIntPreference(key, value, BaseApplication.getContext());
    }

    public static void saveLongPreference(String key, long value, Context context) {
        getSettings(context).edit().putLong(key, value).commit();
    }

    public static long getLongPreference(String key, long defaultValue, Context context) {
        // As with getInt, a key saved with another type throws ClassCastException instead of
        // returning the default.
        return getSettings(context).getLong(key, defaultValue);
    }

    /**
     * 删除key对应的值(应用上下文)
     */
    public static void removePreference(String key) {
        removePreference(key, BaseApplication.getContext());
    }
}
