// Stand-in for the resources of ShareSDK's OnekeyShare module (not served). The app packages no
// ssdk_* strings, so each id is looked up by name in the app's resources at class load and is 0
// when absent. The stand-in platforms never lead the app to these ids.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import com.mob.MobSDK;

public final class R {
    public static final class string {
        public static final int ssdk_wechat_client_inavailable = id("ssdk_wechat_client_inavailable", "string");
    }

    private static int id(String name, String type) {
        Context context = MobSDK.getContext();
        return context == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
