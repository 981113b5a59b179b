/*
 * Base class for news list fragments that builds a SimpleRecyclerView around a NewsListAdapter,
 * with an empty or loading view, a divider and an optional header. initView sets up the list, then
 * initData loads cached data and starts a network refresh. Subclasses supply getCacheData,
 * getRefreshData and getMoreData, and pass each answer to notifyNewsData. The isLoadMore flag
 * decides whether that answer is appended or replaces the list. Timed runnables on MainHandler end
 * the refresh and load-more animations if no answer arrives in time. hideLoading cancels them.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.snackBar.PSnackBar;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.mvp.ui.adapter.BaseNewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.NewsListAdapter;
import com.ixvatro.news.mvp.ui.adapter.NewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeFastViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeFocusViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypePicsViewHolder;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNewsFragment<P extends BasePresenter> extends BaseToolBarFragment<P> implements SimpleRecyclerListener {
    /**
     * Read from the "position" argument (0 when absent) and sent as the payload of the
     * TAG_REFRESH_HOT_WORD event.
     */
    protected int position;
    /**
     * Set true by loadMoreDataFromNet and false by refreshDataFromNet. notifyNewsData reads it to
     * choose between appending and replacing.
     */
    protected boolean isLoadMore = false;
    public NewsListAdapter adapter;
    public SimpleRecyclerView simpleRecyclerView;
    private RecyclerView mRecyclerView;
    //频道id
    protected String categoryId;
    protected String cardId;
    protected PDEmptyView mPDEmptyView;
    private boolean isFragmentVisible = false;
    private boolean isShowFooter = true;
    protected String belongCategoryId;
    /**
     * Created in initView and handed to the adapter, so both use the same list. refreshDataFromNet
     * disposes and clears its entries; onDestroy disposes them.
     */
    private List<Disposable> disposableList;
    private boolean refreshHotWord;
    protected String size = "20";
    protected String slug = "";
    protected String topNewsCount = "";
    /**
     * Set false just before onFragmentRefresh starts an auto refresh, so that refresh's
     * refreshDataFromNet sends no hot-word event. Each refreshDataFromNet sets it back to true at
     * its end.
     */
    private boolean isManualReFresh = true;//是否手动刷新页面
    /**
     * When true, pull-from-start is never enabled: the modes are DISABLED or PULL_FROM_END instead
     * of PULL_FROM_START or BOTH, and the error view's retry calls refreshDataFromNet directly.
     */
    private boolean onlyLoadMore = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Missing boolean keys default to false.
        if (getArguments() != null) {
            refreshHotWord = getArguments().getBoolean("refreshHotWord", false);
            position = getArguments().getInt("position");
            onlyLoadMore = getArguments().getBoolean("onlyLoadMore", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFragmentVisible follows both the user-visible hint and the hidden state. showMessage
        // and the hot-word check in refreshDataFromNet read it.
        isFragmentVisible = isVisibleToUser;
        MLog.s("aaaaa =setUserVisibleHint");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentVisible = !isHidden();
        MLog.s("aaaaa =onHiddenChanged");
    }

    @Override
    public void initView(View rootView) {
        // Must exist before adapter.setDisposable below, which hands it to the adapter.
        disposableList = new ArrayList();
        simpleRecyclerView = rootView.findViewById(R.id.news_list);
        mRecyclerView = simpleRecyclerView.getRecyclerView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(getLayoutManager());
        RecyclerView.ItemDecoration divider = getDivider();
        if (divider != null) {
            mRecyclerView.addItemDecoration(divider);
        }
        adapter = getAdapter();
        adapter.setList(mRecyclerView);
        adapter.setDisposable(disposableList);
        adapter.setFragment(this);
        adapter.setBelongCategoryId(belongCategoryId);
        // A custom layout leaves mPDEmptyView null.
        if (setCustomEmptyLayout() != 0) {
            adapter.setEmptyView(setCustomEmptyLayout());
        } else {
            // The default empty view starts in loading mode until hideLoading or showErrorView
            // changes it.
            mPDEmptyView = PDEmptyView.createView(mContext);
            mPDEmptyView.setEmptyResId(R.drawable.ic_no_news);
            mPDEmptyView.setErrorResId(R.drawable.ic_load_fail);
            mPDEmptyView.setLoadingResId(R.drawable.bg_home_loading);
            mPDEmptyView.setLoadingMode();
            adapter.setEmptyView(mPDEmptyView);
        }
        View headerView = getHeaderView();
        if (headerView != null) {
            adapter.addHeaderView(headerView);
        }
        SimpleRecyclerConfig config = getSimpleConfig();
        // The default config is built only when getSimpleConfig returns null. A subclass that
        // returns its own config must set the adapter and listener itself.
        if (config == null) {
            config = new SimpleRecyclerConfig.Builder()
                    .adapter(adapter)
                    .listener(this)
                    .mode(onlyLoadMore ? SimpleRecyclerMode.DISABLED : SimpleRecyclerMode.PULL_FROM_START)
                    .build();
        }
        simpleRecyclerView.setConfig(config);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Cached data is requested first, so the list can fill before the network refresh answers.
        getCacheData();
        onFragmentRefresh();
    }

    public void onFragmentRefresh() {
        mRecyclerView.smoothScrollToPosition(0);
        // In DISABLED or PULL_FROM_END mode the network request starts directly. Otherwise
        // autoRefresh(300) is used when isAutoRefreshAnim is true, which is the base default.
        if (simpleRecyclerView.getRecyclerMode() == SimpleRecyclerMode.DISABLED || simpleRecyclerView.getRecyclerMode() == SimpleRecyclerMode.PULL_FROM_END) {
            refreshDataFromNet();
        } else {
            if (isAutoRefreshAnim()) {
                isManualReFresh = false;
                simpleRecyclerView.autoRefresh(300);
            } else {
                refreshDataFromNet();
            }
        }
    }

    public void notifyNewsData(NewsGroup newsGroup, BaseResult result) {
        notifyNewsData(newsGroup, result, true);
    }

    public void notifyNewsData(NewsGroup newsGroup, BaseResult result, boolean addFoot) {
        // The static IS_REFRESH flag is set on every call; the runnable below clears it 1000 ms
        // later.
        BaseTypePicsViewHolder.IS_REFRESH = true;
        if (newsGroup == null) {
            return;
        }
        // If isMore is true: mode BOTH (PULL_FROM_END with onlyLoadMore) and more data allowed.
        // Otherwise: PULL_FROM_START (DISABLED with onlyLoadMore), and noMoreData is set to
        // addFoot, so the one-argument overload marks the end.
        if (result.isMore()) {
            simpleRecyclerView.setRecyclerMode(onlyLoadMore ? SimpleRecyclerMode.PULL_FROM_END : SimpleRecyclerMode.BOTH);
            simpleRecyclerView.setNoMoreData(false);
        } else {
            simpleRecyclerView.setRecyclerMode(onlyLoadMore ? SimpleRecyclerMode.DISABLED : SimpleRecyclerMode.PULL_FROM_START);
            simpleRecyclerView.setNoMoreData(addFoot);
        }
        // A load-more answer is appended, and any other answer replaces the groups. In both cases
        // result.getPage() is passed along.
        if (isLoadMore) {
            adapter.addMoreData(newsGroup, result.getPage());
        } else {
            adapter.setNewsGroups(newsGroup, result.getPage());
        }
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseTypePicsViewHolder.IS_REFRESH = false;
            }
        }, 1000);
    }

    public abstract void getCacheData();

    public void showLoading() {

    }

    @Override
    public void refreshDataFromNet() {
        //下拉刷新清除当前的读取状态
        ReadStatusCommon.deleteCurrentReadStatus(mContext, this.belongCategoryId);
        //下拉刷新暂停视频的播放
        RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
        // Removing the pending runnable first keeps only one timeout queued across repeated
        // refreshes. The refresh animation is forced to finish after getFinishAnimTime ms (10000
        // by default) unless hideLoading cancels it first.
        MainHandler.getInstance().removeCallbacks(finishAnim);
        MainHandler.getInstance().postDelayed(finishAnim, getFinishAnimTime());

        // Disposing the queued subscriptions stops earlier requests from delivering after this
        // refresh starts. The list is then emptied for new entries.
        if (!CheckUtils.isEmptyList(disposableList)) {
            for (Disposable disposable : disposableList) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }
        // Resetting here makes the answer to this refresh replace the list in notifyNewsData.
        isLoadMore = false;
        showLoadingView();
        if (NetworkUtils.isNetConnected(mContext)) {
            getRefreshData();
        } else {
            //网络不通时将刷新延迟放入消息队列执行
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getRefreshData();
                }
            }, 1000);
        }
        // The hot-word event needs the refreshHotWord argument, a visible fragment, and a refresh
        // not started by onFragmentRefresh's auto refresh.
        if (refreshHotWord && isFragmentVisible && isManualReFresh) {
            MLog.s("refreshHotword=" + System.currentTimeMillis());
            EventBusUtils.sendMessage(position, "TAG_REFRESH_HOT_WORD");
        }
        isManualReFresh = true;
    }

    public abstract void getRefreshData();

    @Override
    public void loadMoreDataFromNet() {
        isLoadMore = true;
        // The adapter's max id is passed to the subclass as the paging key. loadMoreAnim is a
        // 10000 ms timeout that hideLoading cancels.
        String maxId = adapter.getMaxId();
        MainHandler.getInstance().removeCallbacks(loadMoreAnim);
        MainHandler.getInstance().postDelayed(loadMoreAnim, 10000);
        getMoreData(maxId);
    }


    public abstract void getMoreData(String maxId);

    Runnable finishAnim = new Runnable() {
        @Override
        public void run() {
            // Both runnables call refreshAnimateComplete on the list view and skip the call when
            // simpleRecyclerView is null.
            if (simpleRecyclerView != null) {
                simpleRecyclerView.refreshAnimateComplete();
            }
        }
    };
    Runnable loadMoreAnim = new Runnable() {
        @Override
        public void run() {
            if (simpleRecyclerView != null) {
                simpleRecyclerView.refreshAnimateComplete();
            }
        }
    };

    public boolean isToasStyle() {
        return true;
    }

    public void hideLoading() {
        // Cancels both timeouts and ends both animations at once, so neither runnable fires later
        // for this request.
        showEmptyView();
        MainHandler.getInstance().removeCallbacks(finishAnim);
        MainHandler.getInstance().removeCallbacks(loadMoreAnim);
        simpleRecyclerView.refreshAnimateComplete();
        simpleRecyclerView.loadMoreAnimateComplete();
    }

    public void hideErrorView() {

    }

    protected int setCustomEmptyLayout() {
        return 0;
    }

    public void showMessage(String message) {
        //adapter加载数据为空就显示错误
        if (adapter.getNewsGroups().size() <= 0) {
            showErrorView();
        } else if (isFragmentVisible) {
            if (isToasStyle()) {
                ToastUtils.showShort(mContext, getString(R.string.net_error_message));
            } else {
                PSnackBar.make(simpleRecyclerView, getString(R.string.net_error_message), -1).show();
            }
        }
    }

    public void showEmptyView() {
        if (mPDEmptyView != null) {
            mPDEmptyView.setEmptyMode(0);
        }
    }

    /**
     * Does nothing with a custom empty layout, which leaves mPDEmptyView null.
     */
    public void showLoadingView() {
        if (mPDEmptyView != null) {
            mPDEmptyView.setLoadingMode();
        }
    }

    public void showErrorView() {
        if (mPDEmptyView != null) {
            mPDEmptyView.setErrorMode(0);
            mPDEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With onlyLoadMore there is no pull-from-start mode to animate, so the
                    // refresh runs directly. Otherwise autoRefresh starts it through the list
                    // view.
                    if (onlyLoadMore) {
                        refreshDataFromNet();
                    } else {
                        simpleRecyclerView.autoRefresh();
                    }
                }
            });
        }
    }

    public boolean isAutoRefreshAnim() {
        return true;
    }

    protected int getFinishAnimTime() {
        return 10000;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is redrawn on every resume except in landscape.
        if (adapter != null && !DeviceParameter.isLand(mContext)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        bannerStart(mRecyclerView, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerStart(mRecyclerView, false);
    }

    private void bannerStart(RecyclerView view, boolean play) {
        if (view == null) {
            return;
        }
        // findViewHolderForAdapterPosition returns null for positions that are not laid out. Only
        // adapter positions 0 to 2 are checked, and focus or fast holders found there start or
        // stop their banners.
        if (view.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder viewHolder = view.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof BaseTypeFocusViewHolder) {
                ((BaseTypeFocusViewHolder) viewHolder).bannerStart(play);
            }
            if (viewHolder instanceof BaseTypeFastViewHolder) {
                ((BaseTypeFastViewHolder) viewHolder).bannerStart(play);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending subscriptions are disposed when the fragment is destroyed.
        if (!CheckUtils.isEmptyList(disposableList)) {
            for (Disposable disposable : disposableList) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    protected SimpleRecyclerConfig getSimpleConfig() {
        return null;
    }

    protected void setNewsListHelper(BaseNewsListHelper newsListHelper) {
        // Does nothing before initView has created the adapter, so subclasses call it after
        // super.initView.
        if (adapter != null) {
            adapter.setNewsListHelper(newsListHelper);
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    public NewsListAdapter getAdapter() {
        return new NewsListAdapter(mContext);
    }

    public RecyclerView.ItemDecoration getDivider() {
        return new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int viewType, int posLast) {
                        // Returns true for the last position and for each listed view type,
                        // including the raw values 819, 273 and 1365. Every other item returns
                        // false.
                        return (position == posLast) ||
                                NewsListHelper.TYPE_FOCUS == viewType ||
                                NewsListHelper.TYPE_SUBJECT == viewType ||
                                NewsListHelper.TYPE_CARD == viewType ||
                                819 == viewType ||
                                NewsListHelper.TYPE_GOV_UNSUB == viewType ||
                                NewsListHelper.TYPE_GOV_INFO == viewType ||
                                NewsListHelper.TYPE_DANG_JIAN == viewType ||
                                NewsListHelper.TYPE_SUBJECT_CYCLE== viewType ||
                                273 == viewType ||
                                1365 == viewType;
                    }
                }).build();
    }

    public void movTop() {
        // Jumps to the top without animation, then starts a refresh through the list view's
        // auto-refresh.
        simpleRecyclerView.getRecyclerView().scrollToPosition(0);
        simpleRecyclerView.autoRefresh();
    }

    public void onRefreshView() {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    public View getHeaderView() {
        return null;
    }
}
