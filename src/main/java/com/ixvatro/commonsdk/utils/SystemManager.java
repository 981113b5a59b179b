/*
 * Keeps process-wide start flags in static fields, which return to their defaults whenever the
 * process starts. It also holds an installed mark stored through PreferenceNoClearUtils.
 * isFirstInstall reads that mark and setInstalled writes it, so the first-install answer stays
 * true until setInstalled has been called.
 */
package com.ixvatro.commonsdk.utils;

import android.content.Context;

import com.ixvatro.arms.utils.PreferenceNoClearUtils;

/**
 * Process-wide start flags, and the installed mark that survives clearing the app's preferences.
 */
public class SystemManager {
    private static final String KEY_INSTALLED = "app_installed";
    /**
     * True in a new process until setColdStart(false) is called.
     */
    private static boolean coldStart = true;
    private static boolean appRunning = false;
    private static boolean isOpenSplash = false;

    public static boolean isColdStart() {
        return coldStart;
    }

    public static void setColdStart(boolean coldStart) {
        SystemManager.coldStart = coldStart;
    }

    public static void setAppRunning(boolean appRunning) {
        SystemManager.appRunning = appRunning;
    }

    public static void setIsOpenSplash(boolean isOpenSplash) {
        SystemManager.isOpenSplash = isOpenSplash;
    }

    /**
     * True until {@link #setInstalled(Context)} has run once on this install.
     */
    public static boolean isFirstInstall(Context context) {
        // A missing key reads as false, so a fresh install answers true.
        return !PreferenceNoClearUtils.getBoolPreference(KEY_INSTALLED, false, context);
    }

    public static void setInstalled(Context context) {
        PreferenceNoClearUtils.saveBoolPreference(KEY_INSTALLED, true, context);
    }
}
