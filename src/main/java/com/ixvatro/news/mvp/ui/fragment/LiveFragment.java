/*
 * Turns the news list into a live channel: a live adapter, a two-column grid, live divider rules
 * and item spacing, and live-specific presenter calls for cache, refresh and paging. The isNotice
 * argument is read before the base view is built and chooses, for all three loads, between notice
 * data and live list data. Each load runs only when a presenter is present.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.news.R;
import com.ixvatro.news.mvp.ui.adapter.LiveListAdapter;
import com.ixvatro.news.mvp.ui.adapter.NewsListAdapter;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveBackViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveNoticeViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveTitleViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveViewHolder;

/**
 * 直播新闻
 */
public class LiveFragment extends NewsListFragment {
    /**
     * False when the argument is absent; HomeFragment's getItem does not put isNotice, so live
     * pages built there use the live list data.
     */
    private boolean isLiveNotice;/**判断是预览还是直播*/
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the super call, so the flag is set before the base class builds the view.
        isLiveNotice = getArguments().getBoolean("isNotice", false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Adds LiveItemDecoration's spacing on top of the divider that getDivider supplies.
        simpleRecyclerView.getRecyclerView().addItemDecoration(new LiveItemDecoration());
    }

    @Override
    public NewsListAdapter getAdapter() {
        return new LiveListAdapter(mContext);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    public void getCacheData() {
        if(isLiveNotice){
            if (null != mPresenter) {
                // Notice data from cache loads page "1" with 20 items; the live list call takes no
                // paging arguments.
                mPresenter.getLiveNoticeData(RxCacheUtil.ONLY_CACHE, categoryId, "1", "20");
            }
        }else{
            if (null != mPresenter) {
                mPresenter.getLiveListData(RxCacheUtil.ONLY_CACHE, categoryId);
            }
        }
    }

    @Override
    public void getRefreshData() {
        if(isLiveNotice){
            if (null != mPresenter) {
                mPresenter.getLiveNoticeData(RxCacheUtil.ONLY_NET, categoryId, "1", "20");
            }
        }else{
            if (null != mPresenter) {
                mPresenter.getLiveListData(RxCacheUtil.ONLY_NET, categoryId);
            }
        }
    }

    @Override
    public void getMoreData(String page) {
        if(isLiveNotice){
            if (null != mPresenter) {
                mPresenter.getLiveNoticeData(RxCacheUtil.ONLY_NET, categoryId, page, "20");
            }
        }else{
            if (null != mPresenter) {
                // Paging the live list asks for live review data 20 items at a time, a different
                // call from the first load.
                mPresenter.getLiveReviewMoreData(RxCacheUtil.ONLY_NET, categoryId, page, "20");
            }
        }
    }

    @Override
    public RecyclerView.ItemDecoration getDivider() {
        return
                new YourDivider.Builder(mContext, 1)
                        // 分割线高度
                        .setHeight(1)
                        .setMarginLeftRight(15)
                        // 不需要绘制分割线的配置
                        .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                            @Override
                            public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int viewType, int lastPosition) {
                                if (position != lastPosition && BaseTypeLiveNoticeViewHolder.LAYOUT_ID != viewType && BaseTypeLiveTitleViewHolder.LAYOUT_ID != viewType &&  BaseTypeLiveBackViewHolder.LAYOUT_ID != viewType) {
                                    //分离标题下面不显示
                                    if (position + 1 < adapter.getItemCount() && viewType == BaseTypeLiveViewHolder.LAYOUT_ID && adapter.getItemViewType(position + 1) == BaseTypeLiveTitleViewHolder.LAYOUT_ID) {
                                        return true;
                                    } else {
                                        return false;
                                    }
                                } else {
                                    return true;
                                }

                            }
                        })
                        .build();
    }

    /**
     * 直播左右2列 item 设置自定义的item间距
     */
    private class LiveItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Only BaseTypeLiveBackViewHolder items get offsets; all other items keep zero.
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            if (holder instanceof BaseTypeLiveBackViewHolder) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                int spanIndex = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
                // An item in an even span takes the list's left padding on its outer side and 2.5
                // dp on the inner side, and an odd span mirrors this. The two columns are thus 5
                // dp apart, and each item gets 10 dp above and below.
                if ((spanIndex % 2) == 0) {
                    outRect.left = (int) (mContext.getResources().getDimension(R.dimen.news_list_news_padding_left));
                    outRect.right = DeviceParameter.dip2px(mContext, 2.5f);
                } else {
                    outRect.left = DeviceParameter.dip2px(mContext, 2.5f);
                    outRect.right = (int) (mContext.getResources().getDimension(R.dimen.news_list_news_padding_right));
                }
                outRect.top = DeviceParameter.dip2px(mContext, 10);
                outRect.bottom = outRect.top;
            }
        }
    }
}
