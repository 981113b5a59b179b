/*
 * Shows one news list whose source is chosen from the fragment arguments: a non-empty cardId
 * selects card list data, otherwise news list data is requested by categoryId, slug and top-news
 * count. The cache, refresh and load-more hooks all take the same branch and differ only in cache
 * mode (ONLY_CACHE or ONLY_NET) and page. Presenter results arrive in returnNewsListData and go to
 * notifyNewsData. update switches the category and reloads from the network.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerNewsListComponent;
import com.ixvatro.news.mvp.contract.NewsListContract;
import com.ixvatro.news.mvp.presenter.NewsListPresenter;

/**
 * 新闻列表
 */
@Route(path = "/news/list")
public class NewsListFragment extends BaseNewsFragment<NewsListPresenter> implements NewsListContract.View {

    /**
     * Arguments are read before super.onCreateView so the fields hold them by the time the base
     * class builds the view. When topNewsCount and cardId are absent they become empty strings.
     * belongCategoryId is plain concatenation, e.g. belongCategory "home" plus categoryId "12"
     * gives "home12", and a missing belongCategory yields a "null" prefix.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
            slug = getArguments().getString("slug");
            topNewsCount = getArguments().getString("topNewsCount", "");
            cardId = getArguments().getString("cardId", "");
            belongCategoryId = getArguments().getString("belongCategory") + categoryId;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    //缓存数据
    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            // The cardId test alone picks the request; this same branch is repeated in the refresh
            // and load-more hooks.
            if (CheckUtils.isNoEmptyStr(cardId)) {
                mPresenter.getCardListDataRequeset(RxCacheUtil.ONLY_CACHE, cardId, "", size);
            } else {
                mPresenter.getNewsListDataRequeset(RxCacheUtil.ONLY_CACHE, categoryId, "", size, topNewsCount, slug);
            }
        }
    }

    //下拉刷新
    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            if (CheckUtils.isNoEmptyStr(cardId)) {
                mPresenter.getCardListDataRequeset(RxCacheUtil.ONLY_NET, cardId, "", size);
            } else {
                mPresenter.getNewsListDataRequeset(RxCacheUtil.ONLY_NET, categoryId, "", size, topNewsCount, slug);
            }
        }
    }

    @Override
    public void getMoreData(String currentPage) {
        if (mPresenter != null) {
            if (CheckUtils.isNoEmptyStr(cardId)) {
                // currentPage is forwarded unchanged in both branches.
                mPresenter.getCardListDataRequeset(RxCacheUtil.ONLY_NET, cardId, currentPage, size);
            } else {
                mPresenter.getNewsListDataRequeset(RxCacheUtil.ONLY_NET, categoryId, currentPage, size, topNewsCount, slug);
            }
        }
    }

    @Override
    public void returnNewsListData(NewsResult listData) {
        notifyNewsData(listData.getData(), listData);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerNewsListComponent
                .builder()
                .view(this)
                .appComponent(appComponent)
                .build()
                .inject(this);

    }


    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Only categoryId changes here; if cardId is non-empty, the reload still takes the card branch
     * and the new category has no effect.
     */
    public void update(String categoryId) {
        this.categoryId = categoryId;
        refreshDataFromNet();
    }
}
