/*
 * Shows a LiveFragment with its isNotice argument set to true in the content container, with
 * toolbar setup, data loading and dependency injection left empty. The fragment is added only when
 * the container is still empty, so recreating the activity reuses the restored fragment rather
 * than stacking a second one.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.news.R;
import com.ixvatro.news.mvp.ui.fragment.LiveFragment;

/**
 * ================================================
 * <p>
 * 直播预告
 * <p>
 * ================================================
 */
@Route(path = "/news/NEWS_LIVE_NOTICE")
public class LiveNoticeActivity extends BaseToolBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_notice;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The fragment manager itself decides whether to add, not savedInstanceState. A fragment
        // already in R.id.content, such as one restored after recreation, stops the add and so
        // avoids a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.content) != null) {
            return;
        }
        LiveFragment liveFragment = new LiveFragment();
        Bundle bundle = new Bundle();
        // The isNotice flag is the only argument passed to LiveFragment.
        bundle.putBoolean("isNotice", true);
        liveFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.content, liveFragment).commitAllowingStateLoss();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

}
