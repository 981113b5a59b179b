/*
 * Acts as a transparent landing activity for push clicks. initData decodes a PushData JSON extra
 * and, when an action id is present, sends delivery feedback to the push SDK. It then routes to a
 * detail screen by syscode, and finishes after the route succeeds. The "threads" type needs login.
 * When the user is logged out, the data travels through the login screen under request code 2000,
 * and onActivityResult resumes the dispatch. Missing data or an unknown syscode opens the main
 * screen instead.
 */
package com.ixvatro.main.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.ixvatro.arms.base.BaseActivity;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.main.R;
import com.ixvatro.main.bean.PushData;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

public class HandlePushMsgActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Full-screen mode is applied before the base class's onCreate runs.
        CommonUtils.setFullScreen(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_handle_push_msg;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both PeopleNotificationManager and PushHelper put this extra. An absent or empty value
        // leaves data null and falls through to the main screen.
        String str = getIntent().getStringExtra("push_data_json");
        PushData data = null;
        if (!TextUtils.isEmpty(str)) {
            data = new Gson().fromJson(str, PushData.class);
        }
        if (data != null) {
            int gtActionId = data.getGtActionId();
            // A negative action id skips the feedback call. Notifications built by
            // PushIntentService carry 60002, so they always send feedback.
            if (gtActionId >= 0) {
                String gtTaskId = data.getGtTaskId();
                String gtMessageId = data.getGtMessageId();
                //个推反馈接口
                MLog.s("ge tui feedback gtActionId：" + gtActionId + " gtTaskId: " + gtTaskId + " gtMessageId: " + gtMessageId);
                PushManager.getInstance().sendFeedbackMessage(this, gtTaskId, gtMessageId, gtActionId);
            }
            // Subject, audio subject, live, theme and threads each go through openDetail, and the
            // activity finishes only in onSuccess.
            if ("subject".equals(data.getSyscode())) {
                DispatchContentHelper.openDetail(this, data.getId(), "subject", data.getSyscode(), "", "", new DispatchContentHelper.DispatchCallback() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }
                });
            } else if ("audio_subject".equals(data.getSyscode())) {
                DispatchContentHelper.openDetail(this, data.getId(), "audio_subject", data.getSyscode(), "", "", new DispatchContentHelper.DispatchCallback() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }
                });
            } else if ("article".equals(data.getSyscode()) || "film".equals(data.getSyscode())) {
                // Article and film details go through the detail module's "getDetail" method. The
                // shared callBack finishes the activity on success and on failure alike.
                HashMap<String, Object> map = new HashMap<>();
                map.put("articleId", data.getId());
                map.put("callBack", callBack);
                RouterDataManager.doDetailMethod(this, "getDetail", map);
            } else if ("live".equals(data.getSyscode())) {
                DispatchContentHelper.openDetail(this, data.getId(), "live", data.getSyscode(), "", "", new DispatchContentHelper.DispatchCallback() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }
                });
            } else if ("theme".equals(data.getSyscode())) {
                // Unlike the other branches, this one passes the literal "theme" rather than
                // data.getSyscode() as the fourth argument.
                DispatchContentHelper.openDetail(this, data.getId(), "theme", "theme", "", "", new DispatchContentHelper.DispatchCallback() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }
                });

            } else if ("threads".equals(data.getSyscode())) {
                // When logged in, the thread opens directly. Otherwise the PushData is handed to
                // the login screen as the parcelable "path" so it can come back in the result.
                if(isLogin(this)){
                    DispatchContentHelper.openDetail(this, data.getId(), "threads", data.getSyscode(), "", "", new DispatchContentHelper.DispatchCallback() {
                        @Override
                        public void onSuccess() {
                            finish();
                        }
                    });
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("path", data);
                    RouterHelper.openForResult(
                            HandlePushMsgActivity.this, "/usercenter/login", bundle,
                            2000, null,null);
                }


            } else {
                // Unrecognized syscodes, including null, land here.
                RouterHelper.open(HandlePushMsgActivity.this, "/app/main", null, null);
            }
        } else {
            RouterHelper.open(HandlePushMsgActivity.this, "/app/main", null, null);
        }
    }
    /**
     * A null router result counts as logged out. A non-null result is unboxed as a Boolean.
     */
    private static boolean isLogin(Context context) {
        Object result = RouterDataManager.doUserMethod(context, "isLogined", null);
        if(result != null) {
            return (boolean)result;
        } else {
            return false;
        }
    }
    /**
     * Created as an instance field, so it already exists by the time initData passes it to the
     * router.
     */
    RouterDataCallBack callBack = new RouterDataCallBack() {
        @Override
        public void onSuccess(Object result) {
            finish();
        }

        @Override
        public void onFailed(String error) {
            finish();
        }
    };


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled login, closes this activity. An OK result is
        // acted on only for request code 2000.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2000) {
                if(data!=null){
                    // Relies on the login screen returning the "path" parcelable that was passed
                    // in. Without it, nothing opens.
                    PushData pdata = (PushData) data.getParcelableExtra("path");
                    if(pdata!=null){
                        DispatchContentHelper.openDetail(this, pdata.getId(), "threads", pdata.getSyscode(), "", "", new DispatchContentHelper.DispatchCallback() {
                            @Override
                            public void onSuccess() {
                                finish();
                            }
                        });
                    }
                }


            }
        } else {
            //取消登录
            finish();
        }
    }
}
