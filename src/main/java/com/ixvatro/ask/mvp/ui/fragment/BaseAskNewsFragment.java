/*
 * Abstract base for a pull-to-refresh list of question news in a SimpleRecyclerView backed by an
 * AskListAdapter. Subclasses supply getCacheData, getRefreshData and getMoreData, and feed results
 * back through notifyNewsData. initData shows cached data first and then starts a refresh.
 * refreshDataFromNet and loadMoreDataFromNet set isLoadMore, which tells notifyNewsData whether to
 * replace or append. hideLoading ends both animations and cancels the 10-second fallback that
 * would otherwise end the refresh animation on its own. Errors show an error page when the list is
 * empty; otherwise a toast or snackbar appears, and only while the fragment is visible.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.ask.mvp.ui.adapter.AskListAdapter;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.snackBar.PSnackBar;

import java.util.ArrayList;

/**
 * 问答新闻列表基类
 */
public abstract class BaseAskNewsFragment<P extends BasePresenter> extends BaseViewFragment<P> implements SimpleRecyclerListener {

    /**
     * Created only when setCustomEmptyLayout returns 0. With a custom layout it stays null, and
     * showEmptyView, showLoadingView and showErrorView do nothing.
     */
    protected PDEmptyView mPDEmptyView;

    /**
     * Set to false by refreshDataFromNet and true by loadMoreDataFromNet. notifyNewsData reads it
     * to pick replace or append.
     */
    private boolean isLoadMore = false;
    /**
     * Kept current by setUserVisibleHint and onHiddenChanged, and gates the error message in
     * showMessage.
     */
    private boolean isFragmentVisible = false;

    // 是否显示footer
    private boolean isShowFooter = true;

    private SimpleRecyclerView simpleRecyclerView;

    private RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.ask_list;
    }

    /**
     * Returning false makes showMessage use a snackbar instead of a toast.
     */
    public  boolean isToasStyle(){
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentVisible = !isHidden();
    }

    @Override
    public void initView(View view) {
        simpleRecyclerView = (SimpleRecyclerView) view.findViewById(R.id.news_list);
        mRecyclerView = simpleRecyclerView.getRecyclerView();
        mRecyclerView.setHasFixedSize(true);//设置改变内容不影响宽高
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(getDivider());
        adapter = new AskListAdapter(getContext());

        // A non-zero return is treated as a layout id for the adapter's empty view.
        if(setCustomEmptyLayout()!=0){
            adapter.setEmptyView(setCustomEmptyLayout());
        }else {
            //家空数据的控件
            mPDEmptyView = PDEmptyView.createView(mContext);
            mPDEmptyView.setEmptyResId(R.drawable.ic_no_news);
            mPDEmptyView.setErrorResId(R.drawable.ic_load_fail);
            mPDEmptyView.setLoadingResId(R.drawable.bg_home_loading);
            // Starts in loading mode, so the empty area shows a spinner until the first response.
            mPDEmptyView.setLoadingMode();

            adapter.setEmptyView(mPDEmptyView);
        }

        if(getHeaderView() != null){
            adapter.addHeaderView(getHeaderView());
        }

        SimpleRecyclerConfig simpleRecyclerConfig = new SimpleRecyclerConfig.Builder()
                .adapter(adapter)
                .listener(this)
                .mode(SimpleRecyclerMode.PULL_FROM_START)
                .build();
        simpleRecyclerView.setConfig(simpleRecyclerConfig);
        adapter.setHeaderAndEmpty(true);
    }



    protected int setCustomEmptyLayout(){
        return 0;
    }

    public View getHeaderView() {
        return null;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Cached data is loaded before the refresh starts.
        getCacheData();
        onFragmentRefresh();
    }

    /**
     * 滚动到顶部并自动刷新
     */
    public void onFragmentRefresh() {
        // Scrolls to the top first, so the refresh happens with the list at its start.
        mRecyclerView.smoothScrollToPosition(0);
        simpleRecyclerView.autoRefresh(300);
    }

    /**
     * 通知修改数据
     */
    public void notifyNewsData(ArrayList<AskNewsData> newsGroups, BaseResult baseResult) {
        // A null list leaves the list mode and contents untouched.
        if (newsGroups == null) {
            return;
        }
        // The paging mode follows isMore even when the result is not OK.
        if (baseResult.isMore()) {
            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.BOTH);
            simpleRecyclerView.setNoMoreData(false);
        } else {
            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
            simpleRecyclerView.setNoMoreData(true);
        }

        // Only an OK result changes the adapter. A load-more appends with addMoreData; a refresh
        // replaces with setNewsGroups. Both get the page number from the result.
        if (ResultUtil.isOK(baseResult)) {
            if (isLoadMore) {
                adapter.addMoreData(newsGroups, baseResult.getPage());
            } else {
                adapter.setNewsGroups(newsGroups, baseResult.getPage());
            }

        }
    }


    @Override
    public void refreshDataFromNet() {
        //兜底操作，防止刷新结束回调没有被触发
        MainHandler.getInstance().removeCallbacks(finishAnim);
        MainHandler.getInstance().postDelayed(finishAnim, 10000);
        isLoadMore = false;
        showLoadingView(); // 错误页面圈圈loading
        // When offline, the fetch is delayed by one second; when online, it runs at once.
        if(!NetworkUtils.isNetConnected(mContext)) {
            // 延时一秒加载数据
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getRefreshData();
                }
            }, 1000);
        } else {
            getRefreshData();
        }

    }

    /**
     * 刷新数据
     */
    public abstract void getRefreshData();

    @Override
    public void loadMoreDataFromNet() {
        isLoadMore = true;
        // Passes the adapter's max id as the paging cursor for the next page.
        getMoreData(adapter.getMaxId());
    }

    /**
     * 加载更多
     */
    public abstract void getMoreData(String maxID);

    public void showLoading() {
    }

    /**
     * Switches the placeholder to its empty state, cancels the fallback, and ends both the refresh
     * and load-more animations, whichever was running.
     */
    public void hideLoading() {
        showEmptyView();
        MainHandler.getInstance().removeCallbacks(finishAnim);
        simpleRecyclerView.refreshAnimateComplete();
        simpleRecyclerView.loadMoreAnimateComplete();
    }

    public void showMessage(String message) {

        // The full error page appears only when the adapter holds no items. With items, a short
        // message is shown, and only while the fragment is visible.
        if (adapter.getData().size() <= 0) {
            showErrorView();
        } else {
            if (isFragmentVisible) {
                if (isToasStyle()) {
                    ToastUtils.showShort(mContext, getString(R.string.net_error_message));
                } else {
                    PSnackBar.make(simpleRecyclerView, getString(R.string.net_error_message),
                            -1).show();
                }
            }
        }
    }

    public void hideErrorView() {
    }

    /**
     * 显示空数据页面
     */
    public void showEmptyView(){
        if (mPDEmptyView!=null){
            mPDEmptyView.setEmptyMode(0);
        }
    }

    /**
     * 显示加载数据页面
     */
    public void showLoadingView() {
        if (mPDEmptyView != null) {
            mPDEmptyView.setLoadingMode();
        }
    }

    /**
     * 显示错误页面
     */
    public void showErrorView(){
        if (mPDEmptyView!=null){
            mPDEmptyView.setErrorMode(0);
            // The retry tap on the error page starts the widget's refresh again.
            mPDEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    simpleRecyclerView.autoRefresh();
                }
            });

        }
    }

    public void onRefreshView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until initView has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    public RecyclerView.ItemDecoration getDivider() {
        // Vertical divider built with height 1 and margin 15 on each side. The no-divider check
        // answers true only for view type 819 and false for every other row type.
        YourDivider yourDivider = new YourDivider.Builder(mContext, RecyclerView.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView recyclerView, RecyclerView.Adapter adapter, int position, int viewType, int divideType) {
                        return 819 == viewType;
                    }
                })
                .build();
        return yourDivider;
    }

    /**
     * Created in initView; notifyNewsData, loadMoreDataFromNet and showMessage use it, so they
     * must run after initView.
     */
    public AskListAdapter adapter;
    /**
     * Posted by refreshDataFromNet as the fallback end of the refresh animation. The null check
     * covers a run before initView has set the widget.
     */
    Runnable finishAnim = new Runnable() {

        @Override
        public void run() {
            if (simpleRecyclerView != null) {
                simpleRecyclerView.refreshAnimateComplete();
            }

        }
    };

    /**
     * 读去缓存中的新闻数据
     */
    public abstract void getCacheData();

}
