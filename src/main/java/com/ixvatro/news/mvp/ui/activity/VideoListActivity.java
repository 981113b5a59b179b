/*
 * Lists news videos in a SimpleRecyclerView, loading pages through the presenter with load-more at
 * the end, and auto-plays the top item. initData first requests a cache-only first page and then a
 * cache-and-network one. onResult switches load-more by isMore() and either appends or replaces
 * the data. A scroll listener masks every visible item except the first fully visible one and,
 * once scrolling stops, clicks that item's play button. The lifecycle methods forward resume,
 * pause and stop to the video module.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerVideoListComponent;
import com.ixvatro.news.mvp.contract.VideoListContract;
import com.ixvatro.news.mvp.presenter.VideoListPresenter;
import com.ixvatro.news.mvp.ui.adapter.VideoListAdapter;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeVideoDarkViewHolder;
import com.ixvatro.news.widget.MaskRelativeLayout;
import com.ixvatro.router.RouterDataManager;

public class VideoListActivity extends BaseToolBarActivity<VideoListPresenter>
        implements VideoListContract.View, SimpleRecyclerListener {
    private SimpleRecyclerView mList;
    private VideoListAdapter mAdapter;
    /**
     * Kept as a field because the scroll listener queries visible positions from it.
     */
    private LinearLayoutManager mLayoutManager;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerVideoListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolbarHelper) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mList = findViewById(R.id.list);
        mAdapter = new VideoListAdapter(mContext);
        // The adapter is given the inner RecyclerView that it is shown in.
        mAdapter.setRecyclerView(mList.getRecyclerView());
        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mList.getRecyclerView().setLayoutManager(mLayoutManager);
        // PULL_FROM_END enables load-more at the bottom; onResult switches it off when there are
        // no more pages.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(mAdapter)
                .listener(this)
                .mode(SimpleRecyclerMode.PULL_FROM_END)
                .build();
        mList.setConfig(config);

        mList.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Shared by both callbacks: onScrolled records the first fully visible position, and
            // onScrollStateChanged plays it. It is -1 when no item is fully visible, in which case
            // every visible item is masked and nothing plays.
            int firstVisibleItem;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                int firstPosition = mLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = mLayoutManager.findLastVisibleItemPosition();
                grayMode(firstPosition, lastPosition, firstVisibleItem, recyclerView);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Acts only on IDLE, so a fling plays the item it settles on rather than each item
                // it passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
                    // Only dark video holders have a play button to click; other holders are left
                    // alone.
                    if (viewHolder instanceof BaseTypeVideoDarkViewHolder) {
                        Log.i("video", "video11 viewHolder pos=" + firstVisibleItem);
                        ((BaseTypeVideoDarkViewHolder) viewHolder).mBtnPlay.callOnClick();
                    }
                }
            }
        });

        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                Log.i("video", "video11 play changed");
            }
        });

    }

    /**
     * Walks the visible positions from first to last inclusive, unmasking only the item at
     * firstVisibleItem. For example, with 3 to 5 visible and 4 fully visible, 4 stays clear while
     * 3 and 5 are masked; missing holders and items whose view is not a MaskRelativeLayout are
     * skipped.
     */
    public void grayMode(int firstPosition, int lastPosition, int firstVisibleItem, RecyclerView rv) {
        for (int i = firstPosition; i <= lastPosition; i++) {
            RecyclerView.ViewHolder viewHolder = rv.findViewHolderForAdapterPosition(i);
            if (viewHolder == null || !(viewHolder.itemView instanceof MaskRelativeLayout)) {
                continue;
            }
            if (i == firstVisibleItem) {
                ((MaskRelativeLayout) viewHolder.itemView).setMask(false);
            } else {
                ((MaskRelativeLayout) viewHolder.itemView).setMask(true);
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The cache-only request gives the list something to show at once; the network request
        // that follows uses the same page "1" and size "20".
        mPresenter.getVideoList(RxCacheUtil.ONLY_CACHE, "1", "20");
        refreshDataFromNet();

    }

    @Override
    protected void onResume() {
        super.onResume();
        RouterDataManager.doVideoMethod(this, "onResume", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RouterDataManager.doVideoMethod(this, "onPause", null);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onResult(NewsResult result, boolean isLoadMore) {
        // isMore() sets both the mode and the no-more footer, so the last page turns load-more
        // off.
        if (result.isMore()) {
            mList.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
            mList.setNoMoreData(false);
        } else {
            mList.setRecyclerMode(SimpleRecyclerMode.DISABLED);
            mList.setNoMoreData(true);
        }
        if (isLoadMore) {
            mAdapter.addMoreData(result.getData(), result.getPage());
        } else {
            mAdapter.setNewsGroups(result.getData(), result.getPage());
            // After the data is replaced, a 200 ms delay lets the list lay out before position 0's
            // holder is looked up and, if it is a dark video holder, its play button is clicked.
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder viewHolder = mList.getRecyclerView().findViewHolderForAdapterPosition(0);
                    if (viewHolder instanceof BaseTypeVideoDarkViewHolder) {
                        ((BaseTypeVideoDarkViewHolder) viewHolder).mBtnPlay.callOnClick();
                    }
                }
            }, 200);
        }
    }

    @Override
    public void refreshDataFromNet() {
        mPresenter.getVideoList(RxCacheUtil.CACHE_NET, "1", "20");
    }

    @Override
    public void loadMoreDataFromNet() {
        // The next page is keyed by the adapter's max id rather than by a page number.
        mPresenter.getVideoList(RxCacheUtil.CACHE_NET, mAdapter.getMaxId(), "20");
    }

    @Override
    public void hideLoading() {
        // Stops the load-more animation when the presenter ends loading.
        mList.loadMoreAnimateComplete();
    }


    @Override
    protected void onDestroy() {
        // Stops any playing video before base teardown.
        RouterDataManager.doVideoMethod(mContext, "stopVideo", null);
        super.onDestroy();
    }

    @Override
    public void back() {
        super.back();
    }
}
