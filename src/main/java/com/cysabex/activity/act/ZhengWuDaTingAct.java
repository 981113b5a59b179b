/*
 * Keeps the list view, its adapter and the paging and query values of the ZhengWuDaTingActivity
 * screen, so that activity can read and change them through getters and setters.
 */
package com.cysabex.activity.act;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysabex.activity.R;
import com.cysabex.activity.adapter.ZhengWuAdapter;
import com.cysabex.activity.ui.ZhengWuDaTingActivity;

/**
 * <p> 政务大厅的具体的类 </p>
 *
 */
public class ZhengWuDaTingAct {
	
	/**
	 * pDir, key and tagId all start null and are filled only through their setters.
	 */
	private String pDir;
	
	private String key;

	private String tagId;
	
	/**
	 * Starts at 0; only setPageNum changes it.
	 */
	private int pageNum;
	
	private ZhengWuDaTingActivity context;
	
	private PullToRefreshListView mListView;
	private ZhengWuAdapter adapter;
	

	/**
	 * Creates the adapter but does not attach it to mListView. The list lookup needs the
	 * activity's content view to be set first, or it returns null.
	 */
	public ZhengWuDaTingAct(ZhengWuDaTingActivity context){
		this.context = context;
		adapter = new ZhengWuAdapter(context);
		mListView = (PullToRefreshListView)context.findViewById(R.id.zhengwudating_lv);
	}
	

	public ZhengWuDaTingActivity getContext() {
		return context;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}


	public String getpDir() {
		return pDir;
	}


	public void setpDir(String pDir) {
		this.pDir = pDir;
	}


	public String getTagId() {
		return tagId;
	}


	public void setTagId(String tagId) {
		this.tagId = tagId;
	}


	public PullToRefreshListView getmListView() {
		return mListView;
	}


	public ZhengWuAdapter getAdapter() {
		return adapter;
	}


	public void setAdapter(ZhengWuAdapter adapter) {
		this.adapter = adapter;
	}


	public int getPageNum() {
		return pageNum;
	}


	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	
	
}
