/*
 * Shows account-cancellation terms read from an app asset and, after the user confirms in a
 * dialog, asks the server to cancel the account. The request carries the stored access token; on
 * success the user is logged out and the main route is opened, and every failure shows the same
 * failure toast. An overlay view found in initView serves as the progress indicator while the
 * request runs, and no injection or presenter is involved.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.ixvatro.android.style.StyleManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.common.UserApiService;
import com.ixvatro.usercenter.manager.UserManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 账户注销详情及注销操作
 */
@Route(path = "/usercenter/cancel_account ")
public class CancelAccountContentActivity extends BaseToolBarActivity {
    private static final String SECRET = "";
    /**
     * Overlay shown while the cancel request runs and hidden when it ends.
     */
    private RelativeLayout mEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.user_cancel_account;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContent();
        mEmpty = findViewById(R.id.empty);
        // Confirming asks again in a dialog; only its positive button calls cancelCount, and the
        // negative button just closes the dialog.
        findViewById(R.id.user_cancel_account_confirm).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog is shown first, then its window is handed to StyleManager.
                StyleManager.setStyle(new AlertDialog.Builder(mContext).setMessage("确定注销账号吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        cancelCount();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show().getWindow());
            }
        });
        // Abandoning simply leaves the screen.
        findViewById(R.id.user_cancel_account_abandon).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                back();
            }
        });
    }

    private void setContent() {
        InputStream inputStream = null;
        String content = "";
        try {
            // Reads the whole asset into a buffer sized by available() with a single read, then
            // decodes it as UTF-8.
            inputStream = getResources().getAssets().open("cancel_account.txt");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            content = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        ((TextView) findViewById(R.id.user_cancel_account_content)).setText(Html.fromHtml(content));
    }

    /**
     * Left empty: this screen injects nothing and calls the API itself.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    public void cancelCount() {
        // Cancels with the stored access token; compose applies the project's scheduler
        // transformer before subscribing.
        Api.getDefault(UserApiService.class).cancelAccount(UserManager.getAccessToken(mContext), "people").compose(RxSchedulers.io_Main()).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The overlay appears as soon as the request is subscribed.
                showProgress();
            }

            @Override
            public void onNext(BaseResult baseResult) {
                // A non-OK result is routed into onError, so both kinds of failure hide the
                // overlay and show the same toast.
                if (ResultUtil.isOK(baseResult)) {
                    hideProgress();
                    ToastUtils.showShort(mContext, "注销账号成功");
                    // Logs out locally before opening the main route.
                    UserManager.logout(mContext);
                    RouterHelper.open(mContext, "/app/main");
                } else {
                    this.onError(new Throwable());
                }

            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                ToastUtils.showShort(mContext, "注销账号失败");

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void showProgress() {
        // mEmpty must already be set by initView, which runs before any click can start a request.
        mEmpty.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        mEmpty.setVisibility(View.GONE);
    }
}
