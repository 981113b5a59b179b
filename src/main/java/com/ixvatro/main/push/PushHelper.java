/*
 * Detects whether an activity was launched from a push by reading its intent extras. If so, it
 * repackages them as PushData JSON for HandlePushMsgActivity.
 */
package com.ixvatro.main.push;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.main.bean.PushData;

public class PushHelper {
    //个推行为id: 供自己使用
    public static final int ACTION_ID_CLICK_GE_TUI = 60002;
    public static final int ACTION_ID_CLICK_HUA_WEI = 60020;
    public static final int ACTION_ID_CLICK_GE_OPPO = 60030;
    public static final int ACTION_ID_CLICK_GE_VIVO = 60040;

    /**
     * Returns false without side effects when id or title is empty. Otherwise it starts
     * HandlePushMsgActivity, finishes the calling activity, and returns true, so callers should
     * stop their own setup on true.
     */
    public static boolean hasPush(Activity activity) {
        //推送点击过来的
        String id = activity.getIntent().getStringExtra("id");
        String title = activity.getIntent().getStringExtra("title");
        String desc = activity.getIntent().getStringExtra("desc");
        String pjCode = activity.getIntent().getStringExtra("pjCode");
        String syscode = activity.getIntent().getStringExtra("syscode");

        String gtTaskId = activity.getIntent().getStringExtra("gttask");
        String gtActionId = activity.getIntent().getStringExtra("gtaction");
        //个推messageId
        String gtMessageId = MD5Util.getMD5(gtTaskId + PushManager.getInstance().getClientid(activity)) ;

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(title)) {
            return false;
        }
        PushData data = new PushData();
        data.setId(id);
        data.setDesc(desc);
        data.setTitle(title);
        data.setPjCode(pjCode);
        data.setSyscode(syscode);
        // A non-numeric action id is logged and skipped, leaving whatever PushData already holds.
        if (gtActionId != null) {
            try {
                data.setGtActionId(Integer.parseInt(gtActionId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        data.setGtTaskId(gtTaskId);
        data.setGtMessageId(gtMessageId);

        Intent intent = new Intent(activity, HandlePushMsgActivity.class);
        intent.putExtra("push_data_json", new Gson().toJson(data));
        activity.startActivity(intent);
        activity.finish();

        return true;
    }
}
