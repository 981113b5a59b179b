/*
 * Loads the live list for its category from cache or network when a presenter is present, and
 * pages through live review data 20 items at a time.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.view.View;

import com.ixvatro.arms.rxcache.RxCacheUtil;

/**
 * 直播新闻预览新闻
 */
public class LiveNoticeFragment extends NewsListFragment {
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    public void getCacheData() {
        if (null != mPresenter) {
            mPresenter.getLiveListData(RxCacheUtil.ONLY_CACHE, categoryId);
        }
    }

    @Override
    public void getRefreshData() {
        if (null != mPresenter) {
            mPresenter.getLiveListData(RxCacheUtil.ONLY_NET, categoryId);
        }
    }

    @Override
    public void getMoreData(String page) {
        if (null != mPresenter) {
            mPresenter.getLiveReviewMoreData(RxCacheUtil.ONLY_NET, categoryId, page, "20");
        }
    }
}
