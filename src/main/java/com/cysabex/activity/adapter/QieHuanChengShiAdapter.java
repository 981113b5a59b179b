/*
 * Lists channel names in the platform's one-line list item. getCount treats a null list as empty.
 */
package com.cysabex.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.entry.TopChannel;

import java.util.List;

/**
 * The regional overview's city list: one name a row (a null list shows none).
 */
public class QieHuanChengShiAdapter extends BaseAdapter {
	private final List<TopChannel> list;
	private final Context context;

	public QieHuanChengShiAdapter(List<TopChannel> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// With a null list the count is 0, so getItem and getView are never asked for a row.
		return list == null ? 0 : list.size();
	}

	@Override
	public TopChannel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The platform's simple_list_item_1 has a TextView as its root, which is why the view
			// is cast to TextView to set the name.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(getItem(position).getName());
		return convertView;
	}
}
