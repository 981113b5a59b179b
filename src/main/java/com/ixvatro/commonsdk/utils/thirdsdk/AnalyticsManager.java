/*
 * Assembles the fields of an analytics record for a viewed item: the current user id, an
 * organization and application identifier pair, and the target id and URL. The public event
 * methods take the same context, target and URL arguments but have empty bodies.
 */
package com.ixvatro.commonsdk.utils.thirdsdk;

import android.app.Application;
import android.content.Context;

import androidx.collection.ArrayMap;

import com.ixvatro.router.RouterDataManager;

public class AnalyticsManager {

    /**
     * Public and non-final, so other code may reassign it; getParams reads the current value each
     * time it builds a map.
     */
    public static String ID = "zm1071";

    public static String APPKEY = "zm1071-001";

    public static void init(Application application, boolean onCollect) {
    }

    /**
     * Fills a raw ArrayMap with string values. A null user id from the router becomes the empty
     * string, while a non-null one is cast to String; sex, profession, age and ip are always
     * empty.
     */
    private static ArrayMap getParams(Context context, String targetID, String url) {
        ArrayMap params = new ArrayMap();
        Object userId = RouterDataManager.doUserMethod(context, "", null);
        params.put("userid", (String) (userId != null ? userId : ""));
        params.put("sex", "");
        params.put("profession", "");
        params.put("age", "");
        params.put("ip", "");
        params.put("organization", ID);//组织ID
        params.put("applicationID", APPKEY); //应用ID
        params.put("targetID", targetID);
        params.put("url", url);
        return params;
    }

    public static void eventInDetail(Context context, String targetID, String url) {
    }

    public static void eventLeaveDetail(Context context, String targetID, String url) {
    }

    public static void eventPraise(Context context, String targetID, String url) { //点赞
    }

    public static void eventForward(Context context, String targetID, String url) { //转发
    }

    public static void eventComment(Context context, String targetID, String value, String url) { //评论
    }

    public static void eventVideo(Context context, String targetID, String url, String playTime) { //直播和视频
    }
}
