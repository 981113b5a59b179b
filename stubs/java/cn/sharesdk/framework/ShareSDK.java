// Stand-in for ShareSDK (not served): hands out the platforms the app names.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    /** Nothing to set up here. */
    public static void initSDK(android.content.Context context) {
    }

    /** The older version's form: the context is not needed. */
    public static Platform getPlatform(android.content.Context context, String name) {
        return getPlatform(name);
    }

    /** A new platform for a known name, or null. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        if (QQ.NAME.equals(name)) return new QQ();
        if (QZone.NAME.equals(name)) return new QZone();
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo();
        return null;
    }
}
