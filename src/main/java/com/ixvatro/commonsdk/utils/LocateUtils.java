/*
 * Keeps the chosen city and the last located province and city in static fields, so every caller
 * in the process sees one shared selection. Nothing is saved to disk, so a new process starts
 * again from the defaults. The setters normalise their input so the getters never return null. The
 * fields are plain statics, so a write from one thread is not guaranteed visible to another.
 */
package com.ixvatro.commonsdk.utils;

import android.content.Context;

/**
 * Location and the city chosen for the local channel.
 * <p>
 * This build has no location service: {@link #getLocate} never reports a position, so the
 * province and city stay empty. The selected city starts as the default local channel
 * ({@link #DEFALUT_ID} / {@link #DEFAULT_CITY_NAME}) and is changed by the city list or by the
 * server's answer for an area code.
 */
public class LocateUtils {
    /**
     * Category id of the local channel when no city is chosen.
     */
    public static final String DEFALUT_ID = "";
    /**
     * Name of the local channel when no city is chosen.
     */
    public static final String DEFAULT_CITY_NAME = "本地";

    /**
     * Starts at the default id; setSelectedCityID keeps it non-null.
     */
    private static String selectedCityID = DEFALUT_ID;
    /**
     * Starts at the default name; setSelectedCityName keeps it non-empty.
     */
    private static String selectedCityName = DEFAULT_CITY_NAME;
    /**
     * Only its initial empty value is ever assigned here.
     */
    private static String provinceName = "";
    /**
     * Only its initial empty value is ever assigned here.
     */
    private static String city = "";

    /**
     * Receives one location result. Callers override the form they read: the address form
     * (province, city, region, street, address, city code, area code) or the raw form of a
     * location answer (result, os, version, district, city, code, sdk version, cuid). Both do
     * nothing by default.
     */
    public abstract static class LoadMsgAction {
        /**
         * The two overloads differ in length, seven strings or eight before the coordinates, so a
         * caller overrides the one that matches the answer it expects.
         */
        public void loadLBSView(String province, String city, String region, String street, String address,
                                String cityCode, String adCode, double latitude, double longitude) {
        }

        public void loadLBSView(String result, String os, String version, String district, String city,
                                String code, String sdkver, String cuid, double latitude, double longitude) {
        }
    }

    private LocateUtils() {
    }

    /**
     * Asks for the current location. No location source is available here, so the action is
     * never called.
     */
    public static void getLocate(Context context, LoadMsgAction action) {
    }

    public static String getSelectedCityID() {
        return selectedCityID;
    }

    /**
     * A null id falls back to {@link #DEFALUT_ID}.
     */
    public static void setSelectedCityID(String cityID) {
        // Unlike the name setter, an empty id is stored as given; only null is replaced.
        selectedCityID = cityID == null ? DEFALUT_ID : cityID;
    }

    public static String getSelectedCityName() {
        return selectedCityName;
    }

    /**
     * A null or empty name falls back to {@link #DEFAULT_CITY_NAME}.
     */
    public static void setSelectedCityName(String cityName) {
        // The name is normalised here, so getSelectedCityName never returns null.
        selectedCityName = CheckUtils.isNoEmptyStr(cityName) ? cityName : DEFAULT_CITY_NAME;
    }

    /**
     * Province of the last located position; empty while nothing was located.
     */
    public static String getProvinceName() {
        return provinceName;
    }

    /**
     * City of the last located position; empty while nothing was located.
     */
    public static String getCity() {
        return city;
    }
}
