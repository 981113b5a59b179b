/*
 * Callbacks SimpleRecyclerView calls when pull-to-refresh or load-more fires.
 */
package com.ixvatro.commonview.widget.recycler;

public interface SimpleRecyclerListener {

	/**
	 * 刷新数据
	 */
	void refreshDataFromNet();

	/**
	 * 加载更多数据
	 */
	void loadMoreDataFromNet();

}
