/*
 * Static statistics entry points for app exit, page start and end, custom events, login and
 * registration. Each body is empty, so a call has no effect and none of its arguments is read.
 */
package com.ixvatro.commonsdk.utils.thirdsdk;

import android.content.Context;

import java.util.HashMap;

public class StatisticsUtil {

    public static void init(Context context) {
    }

    public static void exitApp(Context context) {
    }

    public static void checkPermission(Context context) {
    }

    public static void onPageStart(Context context, String data, String pageName) {
    }

    public static void onPageEnd(Context context, String type, String data1, String data2, String data3, String data4, String data5, String data6, String data7, String data8, String data9, String data10) {
    }

    public static void onEvent(Context context, String adId, HashMap<String, String> params) {
    }

    public static void userLogin(Context context) {
    }

    public static void userRegister(Context context, String authType, String authName, String authId, String invCode, String orgid) {
    }

}
