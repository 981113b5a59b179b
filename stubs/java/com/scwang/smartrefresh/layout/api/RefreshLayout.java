package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh / load-more container. The finish delays may be packed: the low 16 bits are
 * the wait before finishing starts and the high bits the wait before the finish animation.
 */
public interface RefreshLayout {
    @NonNull ViewGroup getLayout();
    RefreshHeader getRefreshHeader();
    RefreshFooter getRefreshFooter();
    @NonNull RefreshState getState();
    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);
    RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer);
    RefreshLayout setEnableRefresh(boolean enabled);
    RefreshLayout setEnableLoadMore(boolean enabled);
    RefreshLayout setEnableAutoLoadMore(boolean enabled);
    RefreshLayout setEnableOverScrollDrag(boolean enabled);
    RefreshLayout setEnableOverScrollBounce(boolean enabled);
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);
    RefreshLayout setEnableFooterTranslationContent(boolean enabled);
    RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled);
    RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled);
    RefreshLayout setReboundDuration(int duration);
    RefreshLayout setReboundInterpolator(@NonNull Interpolator interpolator);
    /** While true, load more is not triggered and the footer shows its no-more-data text. */
    RefreshLayout setNoMoreData(boolean noMoreData);
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);
    RefreshLayout finishRefresh();
    RefreshLayout finishRefresh(int delayed);
    RefreshLayout finishRefresh(boolean success);
    /** noMoreData null leaves the no-more-data flag unchanged. */
    RefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData);
    RefreshLayout finishRefreshWithNoMoreData();
    RefreshLayout finishLoadMore();
    RefreshLayout finishLoadMore(int delayed);
    RefreshLayout finishLoadMore(boolean success);
    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);
    RefreshLayout finishLoadMoreWithNoMoreData();
    /** Starts a refresh if the layout is idle and refresh is enabled; true when started or scheduled. */
    boolean autoRefresh();
    boolean autoRefresh(int delayed);
    /** Starts a load if idle, load more is enabled and there is more data. */
    boolean autoLoadMore();
    boolean autoLoadMore(int delayed);
    boolean isRefreshing();
    boolean isLoading();
}
