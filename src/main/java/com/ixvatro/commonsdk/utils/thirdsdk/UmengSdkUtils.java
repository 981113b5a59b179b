/*
 * Wraps the two Umeng common SDK start-up calls, preInit and init; init registers the device type
 * as a phone.
 */
package com.ixvatro.commonsdk.utils.thirdsdk;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

public class UmengSdkUtils {
    public static void preInit(Application application) {
        UMConfigure.preInit(application, "", "");
    }

    public static void init(Application application) {
        UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
