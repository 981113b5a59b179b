/*
 * Explains why voice input is unavailable in a full-width dialog anchored to the bottom of the
 * window. When first created, it checks network connectivity first and checks the record-audio
 * permission only when online. A missing permission sets the error texts and starts a permission
 * request whose success and failure both dismiss the dialog; when offline, a network message shows
 * instead. The close icon dismisses the dialog.
 */
package com.ixvatro.voice.widget;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonview.widget.BaseDialog;
import com.ixvatro.voice.R;

import java.util.List;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

public class VoiceErrorDialog extends BaseDialog {

    /**
     * 权限列表
     */
    private String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    ImageView pop_iv__close;
    TextView pop_tv_error_title;
    TextView pop_tv_error_set;
    /**
     * Kept from the constructor for the network and permission checks in onCreate.
     */
    private Context mContext;

    public VoiceErrorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected VoiceErrorDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public VoiceErrorDialog(@NonNull Context context) {
        this(context, R.style.VoiceDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_voice_error_dialog);
        pop_iv__close = findViewById(R.id.pop_iv__close);
        pop_tv_error_title = findViewById(R.id.pop_tv_error_title);
        pop_tv_error_set = findViewById(R.id.pop_tv_error_set);
        pop_iv__close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check skips dismiss when the dialog is already closed.
                if (isShowing())
                    dismiss();
            }
        });
        // Width matches the parent and height wraps the content, applied before the gravity moves
        // the window to the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
        getWindow().setGravity(Gravity.BOTTOM);

        // 判断网络是否连接
        boolean isNetConnect = NetworkUtils.isNetConnected(mContext);

        // When online with the permission already granted, neither branch changes the texts, so
        // the layout's defaults show.
        if (isNetConnect) {
            // 网络可用，判断权限是否允许
            boolean isPermission = PermissionsUtils.checkPermission(mContext, permissions);

            if (!isPermission) {
                pop_tv_error_title.setText("当前没有录音权限!");
                pop_tv_error_set.setText("请授予录音权限!");
                // Request code 123 is passed back to both callbacks, which ignore it; the dialog
                // closes whichever way the user answers.
                PermissionsUtils.requestPermission(mContext, 123, new PermissionCallback() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        //权限申请通过
                        dismiss();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        //权限申请拒绝
                        dismiss();
                    }
                }, permissions);
            }
        } else {
            // When offline, the permission is neither checked nor requested.
            pop_tv_error_title.setText("网络不可用!");
            pop_tv_error_set.setText("请检查网络设置");
        }
    }
}
