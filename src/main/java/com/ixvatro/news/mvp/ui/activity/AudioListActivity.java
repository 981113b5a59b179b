package com.ixvatro.news.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.news.R;
import com.ixvatro.news.mvp.ui.fragment.audio.AudioListFragment;
import com.ixvatro.router.RouterHelper;

/**
 * The audio list of a category (the audio more row): hosts AudioListFragment with this activity's
 * extras (categoryId) as its arguments.
 */
@Route(path = RouterHelper.NEWS_AUDIO_LIST)
public class AudioListActivity extends BaseToolBarActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public boolean useToolBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_content;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        AudioSubjectActivity.host(this, new AudioListFragment());
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
    }
}
