/*
 * Always one row: the title view built by TitleTemplate from the stored title and the recycled
 * view.
 */
package com.cysabex.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cysabex.activity.adapter.template.TitleTemplate;

/**
 * One row: a news list's title (TitleTemplate), as a piece of MergeAdapter.
 */
public class NewsTitleAdapter extends BaseAdapter {
	private final Context context;
	private String title;

	public NewsTitleAdapter(Context context) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int getCount() {
		// Always one, even before setTitle, when the title is still null.
		return 1;
	}

	@Override
	public String getItem(int position) {
		return title;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return TitleTemplate.getTitleView(convertView, title, LayoutInflater.from(context));
	}
}
