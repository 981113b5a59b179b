/*
 * Combines a PSmartLayout and a vertical RecyclerView, inflated from a layout, into one view with
 * pull-to-refresh, pull-up load-more and a no-more-data footer. Nothing is wired until setConfig.
 * It stores the adapter, listener and mode, prepares the footer view, installs default header and
 * footer creators, binds the adapter and attaches refresh and load-more listeners that forward to
 * SimpleRecyclerListener. The mode decides which pulls the layout allows, and setNoMoreData and
 * setRecyclerMode change those switches later. getAdapter fails until setConfig has supplied an
 * adapter. The caller ends each refresh or load-more through the AnimateComplete methods.
 */
package com.ixvatro.commonview.widget.recycler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonview.R;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import dagger.internal.Preconditions;

import java.util.List;

import timber.log.Timber;

/**
 * <pre>
 *   自定义的通用recyclerView
 *   1、支持下拉刷新
 *   2、支持上拉查看更多
 *   3、提供获取adapter获取recyclerview接口
 *   4、支持 无更多布局提示 传入自定义view
 *
 *   使用及其注意：
 *
 *   1、SimpleRecyclerConfig在setConfig设置之后，不允许修改，否则布局将不会自动刷新
 *
 *
 * </pre>
 */
public class SimpleRecyclerView extends FrameLayout {
	/**
	 * Footer added to the adapter when no more data remains: the caller's view, or one inflated in
	 * setConfig.
	 */
	private View defaultNoMoreDataView;
	private BaseQuickAdapter mRecycleAdapter;
	private RecyclerView mRecyclerView;
	private PSmartLayout mSmartRefreshLayout;
	private SimpleRecyclerListener mSimpleRecyclerListener;
	private SimpleRecyclerMode mRecyclerMode;
	/**
	 * Only setNoMoreData reads this, so a change affects the next call, not a footer already
	 * shown.
	 */
	private boolean isShowNoMoreView = true;

	public SimpleRecyclerView(Context context) {
		this(context, null);
	}

	public SimpleRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SimpleRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Inflating with this as root attaches the layout to this FrameLayout, so the lookups
		// below search inside it.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.comv_simple_recycler_refresh,this);
		mSmartRefreshLayout = view.findViewById(R.id.comv_simple_recycler_refresh_smart_refresh_layout);
		mRecyclerView = view.findViewById(R.id.comv_simple_recycler_refresh_recycler_view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mSmartRefreshLayout.setEnableOverScrollDrag(false); //禁止越界拖动
		//下拉头是否随内容滚动
		mSmartRefreshLayout.setEnableHeaderTranslationContent(true);
		//加载更多是否需要滚动刷新
		mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);
	}

	private boolean isEmptyStr(String target){
		if(TextUtils.isEmpty(target)) {
			return true;
		}
		return false;
	}

	private boolean isEmptyList(List target){
		// A null list and a list of size zero both count as empty.
		if(target == null || target.size() <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Call this after construction; every method that goes through getAdapter fails before it.
	 */
	public void setConfig(SimpleRecyclerConfig config){
		mRecycleAdapter = config.adapter;
		mSimpleRecyclerListener = config.listener;
		mRecyclerMode = config.mode;
		mSmartRefreshLayout.setNotNestedScrollingEnable(config.isNotNestedScrollingEnable);
		// Inflated with no parent, so the XML root's layout parameters are not applied.
		if(config.noMoreDataFooterView == null){
			defaultNoMoreDataView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data_view, null, false);
		}else{
			defaultNoMoreDataView = config.noMoreDataFooterView;
		}

		// The text override works only when the footer contains footer_layout_text; a custom view
		// without it keeps its own text.
		if(!TextUtils.isEmpty(config.noModeDataText)){
			TextView textView = defaultNoMoreDataView.findViewById(R.id.footer_layout_text);
			if(textView != null) {
				textView.setText(config.noModeDataText);
			}
		}

		configSmartRefresh();
		configAdapter();
	}


	/**
	 * 初始化参数
	 */
	private void configSmartRefresh(){
		// These creators and the ClassicsFooter strings are static, so they apply to every
		// SmartRefreshLayout that falls back to the defaults, not only to this one.
		SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultHeader());
		ClassicsFooter.REFRESH_FOOTER_LOADING = "加载中...";
		ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
		//尝试使用ClassicsFooter样式的加载更多
		SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultFooter());
	}

	private void configAdapter(){
		// If the config carried no adapter, this call fails here.
		mRecycleAdapter.bindToRecyclerView(mRecyclerView);
		configMode();
		configListener();
	}

	/**
	 * In every mode the adapter's own load-more stays off, so load-more only comes from the
	 * layout's footer. The last branch covers BOTH and also a null mode.
	 */
	private void configMode(){
		if (SimpleRecyclerMode.DISABLED == mRecyclerMode){
			getSmartRefreshLayout().setEnableRefresh(false);
			getSmartRefreshLayout().setEnableLoadMore(false);
			getAdapter().setEnableLoadMore(false);
		}else if(SimpleRecyclerMode.PULL_FROM_START == mRecyclerMode){
			getSmartRefreshLayout().setEnableRefresh(true);
			getSmartRefreshLayout().setEnableLoadMore(false);
			getAdapter().setEnableLoadMore(false);
		}else if(SimpleRecyclerMode.PULL_FROM_END == mRecyclerMode){
			getSmartRefreshLayout().setEnableRefresh(false);
			getSmartRefreshLayout().setEnableLoadMore(true);
			getAdapter().setEnableLoadMore(false);
		}else {
			getSmartRefreshLayout().setEnableRefresh(true);
			getSmartRefreshLayout().setEnableLoadMore(true);
			getAdapter().setEnableLoadMore(false);
		}
	}

	private void configListener(){
		mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				Timber.i("%s SimpleRecyclerView onRefresh",getContext().getClass().getSimpleName());
				// If the layout still reports Loading when a refresh fires, the load-more is
				// finished first, then the listener is asked to refresh.
				if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
					mSmartRefreshLayout.finishLoadMore();
				}
				refreshDataFromNet();
			}
		});

		mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				Timber.i("%s SimpleRecyclerView onLoadMoreRequested22",getContext().getClass().getSimpleName());
				loadMoreDataFromNet();
			}
		});
	}

	/**
	 * 刷新数据
	 */
	private void refreshDataFromNet(){
		// With no listener, the gesture is only logged.
		if(mSimpleRecyclerListener != null) {
			mSimpleRecyclerListener.refreshDataFromNet();
		}else{
			Timber.e("SimpleRecyclerView listener is null !");
		}
	}

	/**
	 * 加载更多数据
	 */
	private void loadMoreDataFromNet(){
		if(mSimpleRecyclerListener != null){
			mSimpleRecyclerListener.loadMoreDataFromNet();
		}else{
			Timber.e("SimpleRecyclerView listener is null !");
		}
	}

	/**
	 * Reapplies the switches at once; it needs the adapter, so call it after setConfig.
	 */
	public void setRecyclerMode(SimpleRecyclerMode simpleRecyclerMode){
		mRecyclerMode = simpleRecyclerMode;
		configMode();
	}

	public SimpleRecyclerMode getRecyclerMode(){
		return mRecyclerMode;
	}

	/**
	 * 自动刷新
	 */
	public void autoRefresh(){
		mSmartRefreshLayout.autoRefresh();
	}

	public void autoRefresh(int delayed){
		mSmartRefreshLayout.autoRefresh(delayed);
	}

	public void setNoMoreData(boolean hasNoMore){
		// Removing first keeps repeated calls from adding the footer twice.
		getAdapter().removeFooterView(defaultNoMoreDataView);
		if(hasNoMore) {
			// Only BOTH and PULL_FROM_END enable load-more in configMode, so only they need
			// switching off here.
			if(mRecyclerMode == SimpleRecyclerMode.BOTH){
				getSmartRefreshLayout().setEnableLoadMore(false);
			}else if(mRecyclerMode == SimpleRecyclerMode.PULL_FROM_END){
				getSmartRefreshLayout().setEnableLoadMore(false);
			}

            if(isShowNoMoreView){
				getAdapter().addFooterView(defaultNoMoreDataView);
            }
		}else{
			// With false, the mode's switches are restored, which re-enables load-more where the
			// mode allows it.
			configMode();
		}
	}

	/**
	 * 刷新完毕
	 */
	private void refreshOrLoadMoreAnimateComplete(boolean noMoreData){
		// Each call checks the layout state itself, so only the one matching the current state has
		// an effect.
		refreshAnimateComplete();
		loadMoreAnimateComplete();
	}

	/**
	 * 刷新动画完成
	 */
	public void refreshAnimateComplete(){
		// Finishes only in the Refreshing state; in any other state the call does nothing.
		if(mSmartRefreshLayout != null
				&& mSmartRefreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing){
			mSmartRefreshLayout.finishRefresh();
		}
	}

	/**
	 * 加载更多动画完成
	 */
	public void loadMoreAnimateComplete(){
		// Acts only in the Loading state.
		if(mSmartRefreshLayout != null
				&& mSmartRefreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Loading){
			mSmartRefreshLayout.finishLoadMore();
		}
	}

	public BaseQuickAdapter getAdapter(){
		// Fails with this message until setConfig supplies an adapter.
		return Preconditions.checkNotNull(mRecycleAdapter,"SimpleRecyclerView adapter is null !");
	}

	public SmartRefreshLayout getSmartRefreshLayout(){
		return Preconditions.checkNotNull(mSmartRefreshLayout,"SimpleRecyclerView mSmartRefreshLayout is null !");
	}

	public void setReboundDuration(int duration) {
		mSmartRefreshLayout.setReboundDuration(duration);
	}

	public RecyclerView getRecyclerView(){
		return mRecyclerView;
	}

	static class DefaultHeader implements DefaultRefreshHeaderCreator{

		@NonNull
		@Override
		public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
			MaterialHeader header = new MaterialHeader(context);
			int color = ContextCompat.getColor(context, R.color.theme_recyclerview_loadding_Color);
			// All three scheme colors are the same theme color, so the spinner shows a single
			// color.
			header.setColorSchemeColors(color, color, color);
			return header;
		}
	}

	static class DefaultFooter implements DefaultRefreshFooterCreator{

		@NonNull
		@Override
		public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
			// Its texts come from ClassicsFooter's static strings, which configSmartRefresh sets
			// before installing this creator.
			return new ClassicsFooter(context);
		}
	}

    /**
     * Replaces any earlier listener, because PSmartLayout holds only one. It runs only while a
     * finished refresh retracts a visible header.
     */
    public void addListener(ValueAnimator.AnimatorUpdateListener listener){
        mSmartRefreshLayout.addRefreshAnimListener(listener);
    }

    //设置 没有更多布局 是否显示
    public void setShowNoMoreView(boolean showNoMoreView) {
        isShowNoMoreView = showNoMoreView;
    }
}
