/*
 * Only isShowCode has a body. It reads the showCodeBtn flag from the preferences kept by
 * PreferenceNoClearUtils, through the BaseApplication context, with true as the default.
 */
package com.ixvatro.commonsdk.utils.thirdsdk;

import android.app.Application;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;

public class XInstallHelper {
    public static void initSDK(Application application) {
    }

    public static void reportRegister() {
    }

    public static boolean isShowCode() {
        return PreferenceNoClearUtils.getBoolPreference("showCodeBtn", true, BaseApplication.getContext());
    }

    public static void getInstallParam() {
    }
}
