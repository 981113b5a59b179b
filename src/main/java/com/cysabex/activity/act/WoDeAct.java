package com.cysabex.activity.act;

import com.cysabex.activity.R;
import com.cysabex.activity.adapter.WoDeAdapter;
import com.cysabex.activity.ui.WoDeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * "My questions": the pulled list, its adapter and the last page loaded.
 */
public class WoDeAct {
	private WoDeActivity context;
	private PullToRefreshListView mListView;
	private WoDeAdapter adapter;
	private int pageNum = 1;

	public WoDeAct(WoDeActivity context) {
		this.context = context;
		mListView = (PullToRefreshListView) context.findViewById(R.id.wode_listview);
		adapter = new WoDeAdapter(context, "");
		mListView.setAdapter(adapter);
	}

	public WoDeActivity getContext() {
		return context;
	}

	public PullToRefreshListView getmListView() {
		return mListView;
	}

	public WoDeAdapter getAdapter() {
		return adapter;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
}
