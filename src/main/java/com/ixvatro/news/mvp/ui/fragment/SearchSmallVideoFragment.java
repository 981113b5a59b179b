/*
 * Runs a keyword search inside the small-video list inherited from MainVideoFragment, keeping that
 * fragment's views and presenter but routing every data request through presenter.getSearch. The
 * keyword and type come from the arguments. A refresh starts at page "1", load-more forwards the
 * given page, and a "TAG_SEARCH" event swaps the keyword and refreshes. notifyNewsData applies the
 * same paging-mode and IS_REFRESH handling as the news search list.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypePicsViewHolder;

import org.simple.eventbus.Subscriber;

public class SearchSmallVideoFragment extends MainVideoFragment {


    private String type = "";

    private String keyWord = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so both values are in place for any setup the base class
        // runs there.
        type = this.getArguments().getString("type");
        keyWord = this.getArguments().getString("keyWord");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
        mPDEmptyView.setEmptyResId(R.drawable.ic_no_search);
    }

    /**
     * Overridden as empty, so search never shows cached videos.
     */
    @Override
    public void getCacheData() {

    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            mPresenter.getSearch(keyWord, type, "1");
        }
    }

    @Override
    public void getMoreData(String page) {
        if (mPresenter != null) {
            // The next page token from the list.
            mPresenter.getSearch(keyWord, type, page);
        }
    }

    @Override
    public void notifyNewsData(NewsGroup data, BaseResult baseResult, boolean lastPage) {
        // Set before the null check; the delayed task at the end clears it one second after a
        // non-null update.
        BaseTypePicsViewHolder.IS_REFRESH = true;
        if (data == null) {
            return;
        }

        // More pages keep the end pull active with no footer. Otherwise lastPage decides whether
        // the no-more footer appears under pull-from-start.
        if (baseResult.isMore()) {
            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
            simpleRecyclerView.setNoMoreData(false);
        } else {
            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
            simpleRecyclerView.setNoMoreData(lastPage);
        }
        // isLoadMore picks appending this page over replacing the list.
        if (isLoadMore) {
            adapter.addMoreData(data, baseResult.getPage());
        } else {
            adapter.setNewsGroups(data, baseResult.getPage());
        }
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseTypePicsViewHolder.IS_REFRESH = false;
            }
        }, 1000);
    }

    /**
     * A new keyword keeps the current type and reloads from page "1".
     */
    @Subscriber(tag = "TAG_SEARCH")
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        getRefreshData();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public NewsResult getMainVideoResult() {
        // The shared mVideoResult gets a new Page object before it is returned, so callers do not
        // see the paging state of an earlier load.
        mVideoResult.setPage(new Page());
        return mVideoResult;
    }
}
