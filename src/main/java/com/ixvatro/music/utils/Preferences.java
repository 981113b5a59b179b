/*
 * Keeps the app's playback settings (current track id, play mode, play speed and whether playback
 * over mobile data is allowed) in the default SharedPreferences. Each public getter and saver goes
 * through a private typed helper, and every helper fetches the preferences from the stored
 * application context, so init must run before any other call. Saves use apply, so the next read
 * sees a saved value at once while the disk write happens later.
 */
package com.ixvatro.music.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import com.ixvatro.music.R;
import com.ixvatro.music.enums.PlayModeEnum;

/**
 * 保存一些配置信息
 */
public class Preferences {

    /**
     * The application context is kept rather than the passed one, so the static field does not
     * hold an Activity; the two log lines print only while TLog debugging is on.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();

        TLog.i("play_speed" + getPlaySpeed());
        TLog.i("play_mode" + getPlayMode());
    }

    private static final String NIGHT_MODE = "night_mode";
    private static final String SPLASH_URL = "splash_url";

    private static final String MUSIC_ID = "music_id";
    private static final String PLAY_MODE = "play_mode";
    private static final String PLAY_SPEED = "play_speed";

    private static Context sContext;

    public static String getCurrentSongId() {
        // Falls back to the literal "unKnow" when no id has been saved.
        return getString(MUSIC_ID, "unKnow");
    }

    public static void saveCurrentSongId(String songId) {
        saveString(MUSIC_ID, songId);
    }


    public static int getPlayMode() {
        // Defaults to the value of PlayModeEnum.ORDER when no mode has been saved.
        return getInt(PLAY_MODE, PlayModeEnum.ORDER.value());
    }

    public static void savePlayMode(int playMode) {
        saveInt(PLAY_MODE, playMode);
    }


    public static boolean enableMobileNetworkPlay() {
        // The key comes from a string resource instead of a constant, and mobile-data playback is
        // allowed when nothing is stored.
        return getBoolean(sContext.getString(R.string.setting_key_mobile_network_play), true);
    }

    public static void saveMobileNetworkPlay(boolean enable) {
        saveBoolean(sContext.getString(R.string.setting_key_mobile_network_play), enable);
    }


    public static void savePlaySpeed(float speed) {
        saveFloat(PLAY_SPEED, speed);
    }

    public static float getPlaySpeed() {
        // Returns 1.0f until a speed has been saved.
        return getFloat(PLAY_SPEED, 1.0f);
    }


    //////////////////////////////////////

    private static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    private static void saveBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    private static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    private static void saveInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    private static float getFloat(String key, float defValue) {
        return getPreferences().getFloat(key, defValue);
    }

    private static void saveFloat(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    private static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    private static void saveLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    private static String getString(String key, @Nullable String defValue) {
        return getPreferences().getString(key, defValue);
    }

    private static void saveString(String key, @Nullable String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Looked up on every call instead of cached, so sContext must already be set by init.
     */
    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(sContext);
    }
}
