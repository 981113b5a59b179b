/*
 * Holds the shared state of a list page. A subclass fills the protected fields, loads data in
 * getData, and tracks the page number and refresh flag through the accessors.
 */
package com.cysabex.activity.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the older version's pages: the list they show (from the arguments the subclass reads:
 * cache directory, tag, type, key, menu type, item), its page and whether a refresh may start.
 */
public abstract class BaseFragment extends Fragment {
	protected String pDir;
	protected String tagId;
	protected String type;
	protected String key;
	protected String menuType;
	protected String itemId;
	/**
	 * Starts at 1, so the first page requested is page 1 unless setPageNo changes it.
	 */
	private int pageNo = 1;
	/** Set again once a request ends, so one pull starts one request. */
	protected boolean refreshFlag = true;

	public abstract void getData();

	public String getpDir() {
		return pDir;
	}

	public String getTagId() {
		return tagId;
	}

	public String getType() {
		return type;
	}

	public String getKey() {
		return key;
	}

	public String getMenuType() {
		return menuType;
	}

	public String getItemId() {
		return itemId;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public boolean isRefreshFlag() {
		return refreshFlag;
	}

	public void setRefreshFlag(boolean refreshFlag) {
		this.refreshFlag = refreshFlag;
	}
}
