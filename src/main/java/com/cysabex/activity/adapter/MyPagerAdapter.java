/*
 * Drives the home ViewPager from a list of fragments that the caller builds, usually with
 * getFragment, one per channel. notify swaps in a new list. getItemPosition always answers
 * POSITION_NONE, so every page is recreated afterwards.
 */
package com.cysabex.activity.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cysabex.activity.fragment.BaseFragment;
import com.cysabex.activity.fragment.NewsFragment;
import com.cysabex.entry.TopChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The home pager: one news list page per channel of the bar.
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

	public MyPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/** A channel's list page, with the extras a left-menu list gets (LeftMenuDispatcher). */
	public BaseFragment getFragment(TopChannel channel) {
		String tagId = channel.getCategory_id();
		Bundle bundle = new Bundle();
		// Derives the cache directory and key from the channel; e_name "news" with category id
		// "12" gives path_dir "news_test12" and key "tagId12".
		bundle.putString("path_dir", channel.getE_name() + "_test" + tagId);
		bundle.putString("key", "tagId" + tagId);
		bundle.putString("name", channel.getName());
		bundle.putString("tagId", tagId);
		bundle.putString("menu_type", channel.getMenu_type());
		NewsFragment fragment = new NewsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public void notify(List<BaseFragment> fragments) {
		// Keeps the caller's list itself, not a copy.
		this.fragments = fragments;
		notifyDataSetChanged();
	}

	public List<BaseFragment> getFragments() {
		return fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Tells the pager that no old page keeps its position, so after notifyDataSetChanged it
		// drops all pages and asks getItem again.
		return POSITION_NONE;
	}
}
