package com.ixvatro.commonview.widget.recycler;

/**
 * <pre>
 * 下拉模式
 * 从上下拉 从下上拉 都可以
 * </pre>
 */
public enum SimpleRecyclerMode {

	/**
	 * 无效模式
	 */
	DISABLED,
	/**
	 * 从顶部下拉刷新
	 */
	PULL_FROM_START,
	/**
	 * 从尾部上拉加载
	 */
	PULL_FROM_END,
	/**
	 * 可从上下拉 从下上拉
	 */
	BOTH
}
