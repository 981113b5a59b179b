/*
 * News list fragment whose data hooks and view hook are all empty. Its only work is to hand
 * BaseListFragment three list controllers, each built with this fragment. NewsListFileController
 * comes from configFileController, NewsListWebController from configRefreshController, and
 * NewsListMoreController from configMoreController.
 */
package com.cysabex.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cysabex.activity.controller.BaseListController;
import com.cysabex.activity.controller.NewsListFileController;
import com.cysabex.activity.controller.NewsListMoreController;
import com.cysabex.activity.controller.NewsListWebController;

public class NewsFragment extends BaseListFragment{
	
	@Override
	public void onShowView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	}

	@Override
	public void getData() {
	}

	@Override
	public void getFileData() {}

	@Override
	public void getRefreshData() {}

	@Override
	public void getMoreData() {}

	/**
	 * Each config method builds a new controller on every call, so the fragment keeps no
	 * controller of its own.
	 */
	@Override
	public BaseListController configFileController() {
		return new NewsListFileController(this);
	}

	@Override
	public BaseListController configRefreshController() {
		return new NewsListWebController(this);
	}

	@Override
	public BaseListController configMoreController() {
		return new NewsListMoreController(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
