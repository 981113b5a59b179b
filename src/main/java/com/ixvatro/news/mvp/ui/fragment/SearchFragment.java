/*
 * Shows search results for one keyword and an optional type as a paged news list. onCreate reads
 * the keyword and type from the fragment arguments. A refresh asks the presenter for page "1", and
 * load-more passes on the page string it is given. The presenter answers through onSearchResult or
 * onSearchMoreResult, and both route into notifyNewsData. A "TAG_SEARCH" event replaces the
 * keyword and reloads from page one, while the static BaseTypePicsViewHolder.IS_REFRESH flag is
 * raised around each list update.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerSearchComponent;
import com.ixvatro.news.mvp.contract.SearchContract;
import com.ixvatro.news.mvp.presenter.SearchPresenter;
import com.ixvatro.news.mvp.ui.adapter.NewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypePicsViewHolder;

import org.simple.eventbus.Subscriber;

/**
 * 搜索结果列表
 *
 */
public class SearchFragment extends BaseNewsFragment<SearchPresenter> implements SearchContract.View {


    /**
     * Both start empty but are overwritten in onCreate, and Bundle.getString returns null for an
     * absent key, so either can be null after that.
     */
    private String type = "";
    private String keyWord = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so keyword and type are already set for anything the base
        // class runs during creation.
        type = this.getArguments().getString("type");
        keyWord = this.getArguments().getString("keyWord");
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSearchComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // This is only the starting mode: notifyNewsData switches between PULL_FROM_END and
        // PULL_FROM_START depending on whether the result reports more pages.
        simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
        setNewsListHelper(new NewsListHelper() {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, NewsData data, Context context, boolean isLeft, boolean isShowTopSpace) {
                super.onBindViewHolder(holder, position, data, context, isLeft, isShowTopSpace);

            }
        });
        mPDEmptyView.setEmptyResId(R.drawable.ic_no_search);
    }


    /**
     * Left empty, so no cached results appear before the search request answers.
     */
    @Override
    public void getCacheData() {

    }

    @Override
    public void getRefreshData() {

        if (mPresenter != null) {
            // Pages travel as strings, and a refresh restarts at "1".
            mPresenter.getSearch(keyWord, type, "1");
        }
    }

    @Override
    public void getMoreData(String page) {
        if (mPresenter != null) {
            mPresenter.getSearch(keyWord, type, page);
        }
    }

    @Override
    public void onSearchResult(NewsResult newsResult) {
        notifyNewsData(newsResult.getData(), newsResult);
        // TextUtils.isEmpty is true for both null and "", so a missing type argument also counts
        // as untyped and sends TAG_SEARCH_RESULT.
        if (TextUtils.isEmpty(type)) {
            EventBusUtils.sendMessage("", "TAG_SEARCH_RESULT");
        }
        // A fresh result set replaces the list, so the view jumps back to the top; load-more
        // results in onSearchMoreResult do not scroll.
        simpleRecyclerView.getRecyclerView().scrollToPosition(0);
    }


    @Override
    public void onSearchMoreResult(NewsResult newsResult) {
        notifyNewsData(newsResult.getData(), newsResult);
    }

    /**
     * Delivered because useEventBus returns true; the new keyword keeps the current type and
     * restarts at page one.
     */
    @Subscriber(tag = "TAG_SEARCH")
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        getRefreshData();
    }

    @Override
    public void notifyNewsData(NewsGroup data , BaseResult baseResult, boolean lastPage) {
        // Raised before any other work and cleared by the delayed task posted at the end.
        BaseTypePicsViewHolder.IS_REFRESH = true;
        if (data == null) {
            return;
        }

        // If isMore is true, loading keeps working from the end with the no-more footer cleared.
        // Otherwise the list switches to pull-from-start, and lastPage decides whether the footer
        // shows.
        if (baseResult.isMore()) {
            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
            simpleRecyclerView.setNoMoreData(false);
        } else {
            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
            simpleRecyclerView.setNoMoreData(lastPage);
        }
        // isLoadMore, a field of the base fragment, decides whether this page is appended or
        // replaces the whole list.
        if (isLoadMore) {
            adapter.addMoreData(data, baseResult.getPage());
        } else {
            adapter.setNewsGroups(data, baseResult.getPage());
        }
        // Cleared on the main handler 1000 ms later, so views bound during this update see
        // IS_REFRESH as true for about a second.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseTypePicsViewHolder.IS_REFRESH = false;
            }
        }, 1000);
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
