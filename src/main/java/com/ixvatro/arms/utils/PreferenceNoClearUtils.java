/*
 * Static wrappers around one private SharedPreferences file named by CONFIG_FILE_NAME. Every
 * method looks that file up again from the Context it is given, so calls share no state except the
 * file itself. Save and remove methods write through commit(), which blocks until the change is
 * written; its boolean result is discarded. Getters return the caller's default when the key is
 * missing.
 */
package com.ixvatro.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 操作持久保存的存储类
 */
public class PreferenceNoClearUtils {

    //保存在手机里面的文件名 // 配置文件
    public static final String CONFIG_FILE_NAME = "config_noclear";

    /**
     * 保存String 数据
     *
     * @param key
     * @param value
     */
    public static void saveStringPreference(String key, String value, Context context) {
        // Reading this key back with a getter of another type, such as getIntPreference, makes
        // SharedPreferences throw ClassCastException.
        SharedPreferences settings = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        //存入数据
        editor.putString(key, value);
        //提交修改
        editor.commit();
    }

    /**
     * 获取 string 数据
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getStringPreference(String key, String defaultValue, Context context) {
        // A null defaultValue is allowed, and isStringExist uses it to detect a missing key.
        SharedPreferences settings = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        //读取数据
        return settings.getString(key, defaultValue);
    }      // 到这里是 string 类型处理

    public static boolean isStringExist(String key, Context context) {
        String ret = getStringPreference(key, null, context);
        // True only for a stored non-empty string. A missing key gives null, and a stored "" also
        // counts as absent, so saving "" looks the same as never saving.
        return !(ret == null || ret.length() == 0);
    }


    /**
     * 获取布尔 值
     *
     * @param key
     * @return
     */
    public static boolean getBoolPreference(String key, Context context) {
        // Defaults to false when the key is missing. The next overload lets the caller choose the
        // default.
        SharedPreferences settings = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }

    public static boolean getBoolPreference(String key, boolean defValue, Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defValue);
    }

    /**
     * 保存布尔型数据
     *
     * @param key
     * @param value
     */
    public static void saveBoolPreference(String key, boolean value, Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }     // bool

    /**
     * 获取float 类型的值
     *
     * @param key
     * @param value
     * @return
     */
    public static float getFloatPreference(String key, float value, Context context) {
        // The parameter named value is only the default returned for a missing key; nothing is
        // stored.
        SharedPreferences settings = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return settings.getFloat(key, value);
    }

    /**
     * 保存float 类型 数据
     * @param key
     * @param value
     */
    public static void saveFloatPreference(String key, float value, Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    // int preference
    public static int getIntPreference(String key, int defaultValue, Context context) {
        // An int and a long saved under the same key are different types, so reading one with the
        // other getter throws ClassCastException.
        SharedPreferences settings = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, defaultValue);
    }

    /**获取long 类型的值
     * @param key defaultValue
     *
     * @return*/
    public static long getLongPreference(String key, long defaultValue, Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(key, defaultValue);
    }

    /**
     * 保存long 类型 数据
     *
     * @param key
     * @param value
     */
    public static void saveLongPreference(String key, long value, Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();
    }     // long

    /**
     * 保存int 类型 数据
     *
     * @param key
     * @param value
     */
    public static void saveIntPreference(String key, int value, Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 删除key对应的值
     *
     * @param key
     */
    public static void removePreference(String key, Context context) {
        // Removing a key that is not present leaves the file unchanged, but commit still runs.
        SharedPreferences settings = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 删除所有的值
     */
    public static void removeAllPreference(Context context) {
        // Clears every key in this one file; other SharedPreferences files are not touched.
        SharedPreferences settings = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        //清除数据
        editor.clear();
        //提交修改
        editor.commit();
    }
}    //end.class
