/*
 * Configures the QbSdk web view environment once at start-up. Both switches are applied before
 * initX5Environment is called, and the asynchronous results are only logged.
 */
package com.ixvatro.commonsdk.utils.thirdsdk;

import android.app.Application;

import com.ixvatro.arms.utils.MLog;
import com.tencent.smtt.sdk.QbSdk;

public class QbSdkUtils {
    public static void init(Application application) {
        try {
            MLog.s("QbSdk=initQbX5=");
            //强制使用系统浏览器
            QbSdk.forceSysWebView();
            QbSdk.setDownloadWithoutWifi(true);//非wifi条件下允许下载X5内核
            // Both callbacks only write to the log, so no caller waits on or reacts to the core
            // finishing initialization.
            QbSdk.initX5Environment(application.getApplicationContext(), new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    MLog.s("QbSdk=onCoreInitFinished");
                }

                @Override
                public void onViewInitFinished(boolean b) {
                    //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                    MLog.s("QbSdk=onViewInitFinished" + b);
                }
            });
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so init returns normally even when setup
            // fails.
            e.printStackTrace();
        }
    }
}
