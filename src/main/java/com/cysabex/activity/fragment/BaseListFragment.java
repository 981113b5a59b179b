/*
 * Abstract base for list screens built on a pull-to-refresh list and a MergeAdapter, with optional
 * controllers for cached, refreshed and paged data. onCreateView reads the arguments, inflates the
 * layout and lets the subclass add its views. It then wires the list, asks the subclass for the
 * three controllers and loads cached data when a cache directory was given. A pull from the top
 * fetches fresh data and a pull from the bottom fetches more. refreshData re-fetches only when the
 * time recorded for this key is past the ten-minute check, or every time when there is no cache
 * directory. Each load first calls the subclass hook, then the matching controller's getData if
 * that controller is not null.
 */
package com.cysabex.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysabex.activity.R;
import com.cysabex.activity.adapter.MergeAdapter;
import com.cysabex.activity.controller.BaseListController;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.base.App;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.Map;

public abstract class BaseListFragment extends BaseFragment{
	
	protected BaseActivity mActivity;
	protected PullToRefreshListView listView;
	protected MergeAdapter mAdapter;
	protected View parent;
	protected BaseListController webController;
	protected BaseListController moreController;
	protected BaseListController fileController;

	protected PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(final PullToRefreshBase<ListView> refreshView) {

			if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				// A top pull fetches only while refreshFlag is set. It is cleared here, so further
				// top pulls do nothing until something sets it again.
				if(refreshFlag) {
					refreshFlag = false;
					getRefreshData();
					if(webController != null) {
						webController.getData();
					}
				}
			} else if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
				getMoreData();
				if(moreController != null) {
					moreController.getData();
				}				
			}
		}
	};
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseActivity, or this cast throws ClassCastException.
		mActivity = (BaseActivity)activity;
	}
	
	public View onCreateView(final LayoutInflater lf, final ViewGroup container,
			final Bundle savedInstanceState) {
		super.onCreateView(lf, container, savedInstanceState);
		// Without arguments no view is built and null is returned, so listView, mAdapter and the
		// controllers stay unset.
		if(getArguments() == null) {
			return null;
		}
		pDir = getArguments().getString("path_dir");
		tagId = getArguments().getString("tagId");
		type = getArguments().getString("type");
		key = getArguments().getString("key");
		menuType = getArguments().getString("menu_type");
		itemId = getArguments().getString("news_id");
		// Inflated with attachToRoot false; the fragment framework attaches the returned view
		// itself.
		parent = lf.inflate(R.layout.news_content, container,false);
		// Order matters: subclass views are built before init wires the list, and the controllers
		// exist before the first cached load uses them.
		onShowView(lf,container,savedInstanceState);
		init();
		configController();
		// Cached data is loaded only when a non-empty cache directory was passed in the arguments.
		if(CheckUtils.isNoEmptyStr(pDir)) {
			getFileData();
			if(fileController != null) {
				fileController.getData();
			}
		}
		return parent;
	}
	
	public void refreshData() {
		if(CheckUtils.isNoEmptyStr(pDir)) {
			boolean isOverDeadline = isOverDeadline();
			if (isOverDeadline) {
				getRefreshData();
				if(webController != null) {
					webController.getData();
				}	
			}
		} else {
			//这个apk没有存储地址，不支持缓存功能，每次都是从服务器获取数据。
			getRefreshData();
			if(webController != null) {
				webController.getData();
			}
		}
	}
	
	private void configController() {
		// Each controller is created only if it is still null, so one assigned earlier is kept.
		if(webController == null) {
			webController = configRefreshController();
		}
		if(fileController == null) {
			fileController = configFileController();
		}
		if(moreController == null) {
			moreController = configMoreController();
		}	
	}
	

	private boolean isOverDeadline() {
		long time = 0;
		Map<String, Long> map = App.getInstance().getNewsInterval();
		// A key with no recorded time falls back to 0 before the timeout check.
		if (map.get(key) != null) {
			time = map.get(key);
		}
		return CheckUtils.isTimeOut(time, "ten_minute");
	}
	
	private void init() {
		listView = (PullToRefreshListView)parent.findViewById(R.id.listView);
		mAdapter = new MergeAdapter(mActivity);
		listView.setAdapter(mAdapter);
		// BOTH enables pulling from the start and from the end, and mRefreshListener tells the two
		// apart by the current mode.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout,null));
		listView.setOnRefreshListener(mRefreshListener);
	}
	
	

	public MergeAdapter getAdapter() {
		return mAdapter;
	}
	
	public PullToRefreshListView getListView() {
		return listView;
	}

	abstract public void onShowView(LayoutInflater lf,ViewGroup container,Bundle savedInstanceState);
	abstract public BaseListController configRefreshController();
	abstract public BaseListController configFileController();
	abstract public BaseListController configMoreController();
	abstract public void getRefreshData();
	abstract public void getFileData();
	abstract public void getMoreData();
	
}
