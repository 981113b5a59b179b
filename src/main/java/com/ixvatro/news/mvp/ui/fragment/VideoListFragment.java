/*
 * Reuses the news list fragment for videos by swapping its three data calls for
 * getVideoListDataRequeset with a page size of "20". The cache load asks for cache-only page "1",
 * a refresh for network-only page "1", and load-more for the network-only page it is given.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.rxcache.RxCacheUtil;

@Route(path = "/news/video_list")
public class VideoListFragment extends NewsListFragment {


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            mPresenter.getVideoListDataRequeset(RxCacheUtil.ONLY_CACHE, "1", "20");
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            mPresenter.getVideoListDataRequeset(RxCacheUtil.ONLY_NET, "1", "20");
        }
    }

    @Override
    public void getMoreData(String page) {
        if (mPresenter != null) {
            mPresenter.getVideoListDataRequeset(RxCacheUtil.ONLY_NET, page, "20");
        }
    }

}
