/*
 * Hosts a help fragment obtained from the router under "/news/myHelp" inside this activity's
 * content container; it has no presenter or toolbar setup of its own.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;

@Route(path = "/usercenter/myhelp")
public class MyHelpActivity extends BaseToolBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_help;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolbar) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragment added earlier, so adding
        // another here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        // The router returns a plain object, cast here to the fragment it is expected to be.
        Fragment fragment = (Fragment) RouterHelper.open(mContext, "/news/myHelp");

        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
