/*
 * A HelpFragment variant with no cached load that fetches pages of 20 from getMyHelp, starting at
 * page "1" on refresh and using the given page for load-more.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 我的帖子列表
 */
@Route(path = "/news/myHelp")
public class MyHelpFragment extends HelpFragment {

    @Override
    public void getCacheData() {
        //不需要缓存
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            mPresenter.getMyHelp("1", "20");
        }
    }

    @Override
    public void getMoreData(String page) {
        if (mPresenter != null) {
            mPresenter.getMyHelp(page, "20");
        }
    }

}
