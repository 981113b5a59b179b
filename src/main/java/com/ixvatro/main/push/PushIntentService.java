/*
 * Receives callbacks from the push SDK. When a client id arrives, it is saved through the
 * "savePushId" router method. Transparent messages have their payload parsed as PushData, are
 * stamped with the SDK task and message ids and action id 60002, and are posted through
 * PeopleNotificationManager. Tapping that notification later leads HandlePushMsgActivity to send
 * feedback and route to the content.
 */
package com.ixvatro.main.push;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.main.bean.PushData;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

/**
 * 继承 GTIntentService 接收来自个推的消息
 */
public class PushIntentService extends GTIntentService {

    private static final String TAG = "PeoplePush";

    /**
     * onReceiveServicePid 方法可以获取由个推SDK提供的Service进程的PID
     *
     * @param context
     * @param pid service进程号
     */
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * 此方法用于接收GTPush平台下发的透传消息, 可以在此方法对接收到的消息进行相应的逻辑处理;<br>
     *
     * @param context
     * @param msg     消息数据
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        // 获取透传数据
        byte[] payload = msg.getPayload();
        String mPackageName = msg.getPkgName();

        if (payload != null) {
            // The payload bytes are decoded with the platform default charset. A null payload is
            // dropped silently.
            sendMessage(context, new String(payload), msg);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        MLog.i(TAG, "onReceiveClientId -> " + "clientid = " + clientid);

        HashMap<String, Object> params = new HashMap<>();
        params.put("pushId", clientid);
        // Hands the client id to the mine module so the backend can address this device.
        RouterDataManager.doMineMethod(context, "savePushId", params);

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    private void sendMessage(Context context, String jsonStr, GTTransmitMessage gtTransmitMessage) {
        // Empty strings are ignored, and JSON that Gson cannot parse throws from here.
        if (!TextUtils.isEmpty(jsonStr)) {
            PushData data = new Gson().fromJson(jsonStr, PushData.class);
            if (data != null) {
                if (gtTransmitMessage != null) {
                    // The fixed action id is at least 0, which makes HandlePushMsgActivity send
                    // feedback when the notification is tapped.
                    data.setGtActionId(PushHelper.ACTION_ID_CLICK_GE_TUI);
                    data.setGtTaskId(gtTransmitMessage.getTaskId());
                    data.setGtMessageId(gtTransmitMessage.getMessageId());
                }
                PeopleNotificationManager.notifyPush(context, data);
            }
        }

    }

    /**
     * 消息点击事件
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    /**
     * 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

}
