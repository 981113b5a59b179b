/*
 * Shows the about screen. initView reads the installed version name into the version label and
 * registers this activity as the click listener for the user-agreement and privacy buttons. A tap
 * on either button opens the same agreement route, and only the "key" string in the bundle tells
 * the target screen which document to show. The other lifecycle hooks are empty because this
 * screen needs no injection, toolbar setup or data loading.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.mine.R;
import com.ixvatro.router.RouterHelper;

@Route(path = "/mine/about")
public class AboutActivity extends BaseToolBarActivity implements View.OnClickListener {
    private TextView mAppversion;
    private final String ABOUT_SHARE_URL = "https://share.example/h5/download";

    @Override
    public int getLayoutId() {
        return R.layout.mine_about_activity_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mAppversion = findViewById(R.id.appversion);
        String versionName = CommonUtils.getCurrentVersionName(this);
        // The label is a fixed prefix followed by "v" and the raw version name, so a version name
        // of 2.3.1 ends in "v2.3.1".
        mAppversion.setText("版本号 v" + versionName);
        findViewById(R.id.agree).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both branches open the same route path, so the "key" extra is the only difference and
        // the target screen must read it to pick its document.
        if (id == R.id.agree) {//用户协议
            Bundle bundle = new Bundle();
            bundle.putString("key", "agreement");
            RouterHelper.open(mContext, "/usercenter/agreement", bundle);
        } else if (id == R.id.privacy) {//隐私保护协议
            Bundle bundle = new Bundle();
            bundle.putString("key", "privacy");
            RouterHelper.open(mContext, "/usercenter/agreement", bundle);
        }
    }

}
