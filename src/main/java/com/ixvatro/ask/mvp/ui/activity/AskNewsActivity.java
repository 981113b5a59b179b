/*
 * Hosts a news-list fragment that is opened through the router and placed in this activity's
 * content container. It passes the launching intent's extras straight on to that fragment. When
 * any activity result arrives, the activity closes.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;

@Route(path = "/ask/news_list")
public class AskNewsActivity extends BaseToolBarActivity {

    /**
     * Tag under which the hosted fragment is added, so it can be looked up in the fragment manager
     * later.
     */
    public static final String TAG_ASK_NEWS_LIST = "tag_ask_news_list";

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
        // A non-null bundle means the activity is being recreated, and the fragment manager
        // restores the fragment it added before, so adding it again would put a second copy in the
        // container.
        if (bundle != null) {
            return;
        }
        // The router returns an Object, which is cast to Fragment, and the intent extras are
        // passed through as that fragment's arguments.
        final Fragment fragment = (Fragment) RouterHelper.open(mContext, "/news/list", getIntent().getExtras());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_main, fragment, TAG_ASK_NEWS_LIST);
        fragmentTransaction.commit();
        // Forces the add to run now instead of on a later pass, so the fragment is attached by the
        // time initView returns.
        getSupportFragmentManager().executePendingTransactions();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this activity after any result, whatever the request or result code.
        finish();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {

    }
}
