package com.cysabex.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.entry.AskDomains;

import java.util.ArrayList;

/**
 * The topics or types a question can be filed under, one name a row.
 */
public class SortListAdapter extends BaseAdapter {
	private final Context context;
	private ArrayList<AskDomains> data = new ArrayList<AskDomains>();

	public SortListAdapter(Context context) {
		this.context = context;
	}

	public void setData(ArrayList<AskDomains> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public AskDomains getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sort_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.sort_item_name)).setText(getItem(position).getName());
		return convertView;
	}
}
