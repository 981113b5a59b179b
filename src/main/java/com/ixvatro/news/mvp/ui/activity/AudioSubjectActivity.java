/*
 * Hosts one fragment page in the content frame of a shared layout. Subclasses choose the page
 * through fragment() and choose whether the activity toolbar shows. The page is built and added
 * only once, in initView, with the launching intent's extras as its arguments.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.news.R;
import com.ixvatro.news.mvp.ui.fragment.audio.AudioSubjectFragment;
import com.ixvatro.router.RouterHelper;

/**
 * An audio subject: hosts AudioSubjectFragment (which has its own toolbar) with this activity's
 * extras as its arguments.
 */
@Route(path = RouterHelper.NEWS_AUDIO_SUBJECT)
public class AudioSubjectActivity extends BaseToolBarActivity {

    /**
     * Left empty, so nothing is injected into this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_content;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
    }

    /** The hosted page. */
    protected Fragment fragment() {
        // Subclasses override this; initView calls it only on a fresh start.
        return AudioSubjectFragment.newInstance();
    }

    /** Adds the page, given this activity's extras, to the content frame. */
    @Override
    public void initView(@Nullable Bundle bundle) {
        // On a restore, the fragment manager brings back the page it already held, so adding
        // another would stack two copies.
        if (bundle != null) {
            return;
        }
        Fragment fragment = fragment();
        // The page always gets non-null arguments, even when the intent has no extras.
        fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.content_main, fragment).commit();
        // Runs the add at once, so the page is attached before initView returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
    }
}
