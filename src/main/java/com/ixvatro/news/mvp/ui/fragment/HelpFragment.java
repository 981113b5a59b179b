/*
 * A news list fragment that keeps all of NewsListFragment's behaviour and only swaps the adapter's
 * item helper for HelpListHelpser.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.view.View;

import com.ixvatro.news.mvp.ui.adapter.HelpListHelpser;

public class HelpFragment extends NewsListFragment {


    @Override
    public void initView(View view) {
        super.initView(view);
        adapter.setNewsListHelper(new HelpListHelpser());
    }
}
