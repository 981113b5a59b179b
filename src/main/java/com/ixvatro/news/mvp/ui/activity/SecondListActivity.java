/*
 * Shows a news list for one card, named by the cardId and cardName intent extras, inside the
 * channel container. It titles the toolbar with the card name and records the card as a history
 * entry through the router. Video lists are paused whenever the activity pauses.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.news.R;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.mvp.ui.fragment.NewsListFragment;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

@Route(path = "/news/second_list")
public class SecondListActivity extends BaseToolBarActivity {

    /**
     * Stored by initToolbar and dereferenced in initView, so initToolbar must supply a non-null
     * delegate before initView runs.
     */
    private ToolBarDelegate delegate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channelnews;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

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
        String cardId = getIntent().getStringExtra("cardId");
        String cardName = getIntent().getStringExtra("cardName");
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cardId", cardId);
        // The card read-status marker is added only when cardId is non-empty.
        if (CheckUtils.isNoEmptyStr(cardId)) {
            bundle.putString(ReadStatusCommon.KEY_BELONG, ReadStatusCommon.NEWS_CARD);
        }
        fragment.setArguments(bundle);
        // On recreation the fragment manager restores the earlier fragment, so adding only on
        // first creation avoids a duplicate. In that case the new instance built above goes
        // unused.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.channelcontainer, fragment).commitAllowingStateLoss();
        }
        delegate.setTitleText(cardName);
        // The history entry uses the card id as articleId, with type and sysCode both set to card.
        // It is saved on every initView, including after recreation.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("articleId", cardId);
        hashMap.put("type", "card");
        hashMap.put("sysCode", "card");
        hashMap.put("title", cardName);
        RouterDataManager.doMineMethod(mContext, "saveHistory", hashMap);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
    }
}
