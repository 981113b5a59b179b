/*
 * Runs third-party login through ShareSDK for the platform name given to setPlatform. login checks
 * that the platform exists and its client is installed, then starts authorize; the SDK callbacks
 * become Messages on a main-looper Handler, and handleMessage calls the OnLoginApiListener from
 * there. setPlatform and setOnLoginListener must be called before login.
 */
package com.ixvatro.usercenter.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobSDK;
import com.ixvatro.share.ShareManager;

import java.util.HashMap;

/**
 * 登录--第三方登录管理
 */
public class LoginApi implements Handler.Callback {

    /**
     * Message codes passed from the SDK callbacks to handleMessage.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;

    private String platform;
    private Handler handler;
    private Context context;
    private OnLoginApiListener listener;

    /**
     * Bound to the main looper, so handleMessage runs on the main thread whatever thread the SDK
     * calls back on.
     */
    public LoginApi() {
        handler = new Handler(Looper.getMainLooper(), this);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginApiListener listener) {
        this.listener = listener;
    }

    public void login(Context context) {
        this.context = context.getApplicationContext();

        // With no platform set, login returns without notifying the listener.
        if (platform == null) {
            return;
        }

        MobSDK.init(context.getApplicationContext());
        Platform plat = ShareSDK.getPlatform(platform);
        // An unknown platform name is reported as a cancel.
        if (plat == null) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }

        // A missing client app is reported through onNoClient with the platform, and authorization
        // does not start.
        if (!ShareManager.checkClient(context, plat)) {
            if (listener != null) {
                listener.onNoClient(plat);
            }
            return;
        }

        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                // Only action code 1 is forwarded; events with other codes are dropped.
                if (i == 1) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_COMPLETE;
                    msg.arg2 = i;
                    msg.obj = platform;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (i == 1) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_ERROR;
                    msg.arg2 = i;
                    msg.obj = throwable;
                    handler.sendMessage(msg);
                }
                // The stack trace is printed for every error, forwarded or not.
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (i == 1) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_CANCEL;
                    msg.arg2 = i;
                    msg.obj = platform;
                    handler.sendMessage(msg);
                }
            }
        });
        // Starts authorization; the outcome comes back through the listener set above.
        plat.authorize();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_COMPLETE: {
                Platform platform = (Platform) msg.obj;
                if (listener != null) {
                    // Reads the user id, name and icon from the platform's stored data after
                    // authorization.
                    listener.onSuccess(platform.getDb().getUserId(), platform.getDb().getUserName(), platform.getDb().getUserIcon());
                }
            }
            break;
            case MSG_AUTH_ERROR: {
                Throwable t = (Throwable) msg.obj;
                String errorMsg = "caught error: " + t.getMessage();
                t.printStackTrace();

                if (listener != null) {
                    listener.onFailed(t);
                }
            }
            break;
            case MSG_AUTH_CANCEL: {
                //取消授权
                if (listener != null) {
                    listener.onCancel();
                }
            }
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * Callbacks from authorization arrive on the main thread; those from the early checks in login
     * run on the caller's thread.
     */
    public interface OnLoginApiListener {
        /**
         * 需要第三方安装客服端
         */
        public void onNoClient(Platform platform);

        /**
         * 登录成功
         *
         * @param openid 用户唯一标识
         */
        public void onSuccess(String openid, String nickName, String icon);

        /**
         * 登录失败
         */
        public void onFailed(Throwable t);

        /**
         * 取消登录
         */
        public void onCancel();
    }

}
