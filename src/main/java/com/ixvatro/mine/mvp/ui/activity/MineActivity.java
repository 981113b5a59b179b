/*
 * Hosts MineFragment inside the root container of its layout and has no other behaviour. It has no
 * presenter or injected component, so setupActivityComponent and initData stay empty.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.mine.R;
import com.ixvatro.mine.mvp.ui.MineFragment;

public class MineActivity extends BaseViewActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Only add on first creation; a recreated activity keeps its restored fragment.
        if (savedInstanceState == null) {
            // commit is asynchronous. The fragment is attached after initView returns, not during
            // this call.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.root, new MineFragment())
                    .commit();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
