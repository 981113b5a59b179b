/*
 * Looks up the views of a weibo list screen from its activity and keeps them, with a date string,
 * for that activity to read through getters. The constructor does all its setup through
 * initLayout, so the activity's content view must be set before this object is built.
 */
package com.cysabex.activity.act;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysabex.activity.R;
import com.cysabex.activity.ui.WeiBoHuDongActivity;
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.util.Date;

public class SinaWeiboMainAct {

	/**
	 * 数据源与适配器-----begin
	 * 
	 */
	private PullToRefreshListView weiboListPullToRefreshListView;
	private ListView lv_weibo_list;
	/**
	 * 数据源与适配器-----end
	 */

	/**
	 * 状态信息----begin
	 * 
	 */
	private String dateString;

	private ProgressBar progressBar;
	/**
	 * 状态信息----end
	 */

	/**
	 * 其他的一些组件,辅助viiew
	 */
	// 设置微博新闻模块布局顶部点击置顶的布局view
	private LinearLayout weibo_news_top;
	private LayoutInflater inflater;
	/**
	 * 其他的一些组件,辅助viiew
	 */
	
	private WeiBoHuDongActivity context;

	public SinaWeiboMainAct(WeiBoHuDongActivity context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		initLayout();
	}

	private void initLayout() {
		// Today's date at construction time, in the form yyyy-MM-dd; it stays fixed unless
		// setDateString is called.
		dateString = TimeUtils.date2String(new Date(), "yyyy-MM-dd");
		progressBar = (ProgressBar) context.findViewById(R.id.weibo_default_progressbar);
		// Inflated with no parent, so its root layout params are dropped and it stays outside the
		// view tree until something adds it.
		weibo_news_top = (LinearLayout) inflater.inflate(R.layout.weibo_news_top, null);
		weiboListPullToRefreshListView = (PullToRefreshListView) context.findViewById(R.id.lv_weibo_content_list);
		// The empty view is also inflated with no parent; the pull-to-refresh list shows it when
		// its adapter has no items.
		weiboListPullToRefreshListView.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_layout, null));
		// The inner ListView that the pull-to-refresh widget wraps, for calls that must go to the
		// plain list.
		lv_weibo_list = weiboListPullToRefreshListView.getRefreshableView();
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public ListView getLv_weibo_list() {
		return lv_weibo_list;
	}

	public PullToRefreshListView getWeiboListPullToRefreshListView() {
		return weiboListPullToRefreshListView;
	}

	public String getDateString() {
		return dateString;
	}

	public void setDateString(String dateString) {
		this.dateString = dateString;
	}

	public WeiBoHuDongActivity getContext() {
		return context;
	}

	public LinearLayout getWeibo_news_top() {
		return weibo_news_top;
	}
	
	

}
