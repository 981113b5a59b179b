/*
 * Shows a category's audio list with the activity toolbar on, reusing
 * AudioSubjectActivity.initView, which passes this activity's extras to the page.
 */
package com.ixvatro.news.mvp.ui.activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.news.mvp.ui.fragment.audio.AudioListFragment;
import com.ixvatro.router.RouterHelper;

/**
 * The audio list of a category (the audio more row): hosts AudioListFragment, under the toolbar,
 * with this activity's extras (categoryId) as its arguments, as AudioSubjectActivity hosts its page.
 */
@Route(path = RouterHelper.NEWS_AUDIO_LIST)
public class AudioListActivity extends AudioSubjectActivity {

    @Override
    public boolean useToolBar() {
        // Turns the activity toolbar back on, which the parent class switches off.
        return true;
    }

    @Override
    protected Fragment fragment() {
        return new AudioListFragment();
    }
}
