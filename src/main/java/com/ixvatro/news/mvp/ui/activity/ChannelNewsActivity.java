/*
 * Hosts one of three channel fragments in channelcontainer, chosen from the intent extras, and
 * asks the video module to pause its list playback every time the activity pauses. initToolbar
 * stores the toolbar delegate and initView then uses it to set the title, so initView needs
 * initToolbar to have run first with a non-null delegate. Fragments are added only on a fresh
 * start; on recreation the fragment manager restores the one already added.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.news.R;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.mvp.ui.fragment.ChannelWebViewFagment;
import com.ixvatro.news.mvp.ui.fragment.ChannnelNewsFragment;
import com.ixvatro.news.mvp.ui.fragment.NewsListFragment;
import com.ixvatro.router.RouterDataManager;

/**
 * 頻道新聞列表，需要此頁來控制視頻的播放和暫停
 */

@Route(path = "/news/channle/news")
public class ChannelNewsActivity extends BaseToolBarActivity {

    /**
     * Toolbar delegate handed over by the base class in initToolbar; held only so initView can set
     * the title.
     */
    private ToolBarDelegate delegate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channelnews;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean useToolBar() {
        return super.useToolBar();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        String categoryId = getIntent().getStringExtra("categoryId");
        String clientMenuId = getIntent().getStringExtra("clientMenuId");
        String title = getIntent().getStringExtra("categoryName");
        boolean isHaveCategoryChild = getIntent().getBooleanExtra("isHaveCategoryChild", false);
        String channeUrl = getIntent().getStringExtra("url");
        // Set before the early return so that a recreated activity still shows the title taken
        // from categoryName.
        delegate.setTitleText(title);
        if (savedInstanceState != null) {
            return;
        }
        // isHaveCategoryChild takes precedence over url. With no child categories and an empty or
        // missing url, TextUtils.isEmpty is true and a NewsListFragment gets categoryId. With no
        // child categories and a url, a ChannelWebViewFagment gets the url. With child categories,
        // a ChannnelNewsFragment gets clientMenuId even if a url is present.
        if (!isHaveCategoryChild) {
            if (TextUtils.isEmpty(channeUrl)) {
                NewsListFragment newsListFragment = new NewsListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", categoryId);
                bundle.putString(ReadStatusCommon.KEY_BELONG, ReadStatusCommon.NEWS_CHANNEL);
                newsListFragment.setArguments(bundle);
                // commitAllowingStateLoss lets the add go through even if state was already saved;
                // the fragment is added, not replaced, so it is only added on first creation and a
                // recreated activity keeps the restored one.
                getSupportFragmentManager().beginTransaction().add(R.id.channelcontainer, newsListFragment).commitAllowingStateLoss();
            } else {                          //自定义频道，直接WebView，params拿到url
                ChannelWebViewFagment fagment = new ChannelWebViewFagment();
                Bundle bundle = new Bundle();
                bundle.putString("url", channeUrl);
                fagment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().add(R.id.channelcontainer, fagment).commitAllowingStateLoss();
            }
        } else {
            ChannnelNewsFragment channnelNewsFragment = new ChannnelNewsFragment();
            Bundle bundle = new Bundle();
            // clientMenuId goes in under the key "id" as a Serializable String, and a missing
            // extra is stored as null.
            bundle.putSerializable("id", clientMenuId);
            channnelNewsFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.channelcontainer, channnelNewsFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, after super.onPause, and calls the video method named
        // pauseVideoList with no arguments.
        RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

}
