/*
 * Backs the channel editor's grid with a private copy of the channel list. Each cell shows the
 * channel's name in the channel_item layout. Only addItem and remove set the changed flag; the
 * caller reads it and clears it with setListChanged.
 */
package com.cysabex.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.entry.TopChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel editor's grid of the user's channels; it records whether the list was changed.
 */
public class DragAdapter extends BaseAdapter {
	private final Context context;
	private List<TopChannel> channelList = new ArrayList<TopChannel>();
	/**
	 * Not set by setListData, so loading data does not count as a change.
	 */
	private boolean isListChanged;

	public DragAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return channelList.size();
	}

	@Override
	public TopChannel getItem(int position) {
		return channelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.channel_item, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.text_item);
		text.setText(getItem(position).getName());
		return convertView;
	}

	public void setListData(List<TopChannel> list) {
		// Copies the list, so later changes to the caller's list do not reach the grid; null gives
		// an empty grid.
		channelList = list == null ? new ArrayList<TopChannel>() : new ArrayList<TopChannel>(list);
		notifyDataSetChanged();
	}

	/**
	 * Returns the adapter's own list, so changes made through it skip the changed flag and
	 * notifyDataSetChanged.
	 */
	public List<TopChannel> getChannnelList() {
		return channelList;
	}

	public void addItem(TopChannel channel) {
		channelList.add(channel);
		isListChanged = true;
		notifyDataSetChanged();
	}

	/**
	 * The index must be in range; otherwise List.remove throws.
	 */
	public void remove(int position) {
		channelList.remove(position);
		isListChanged = true;
		notifyDataSetChanged();
	}

	public boolean isListChanged() {
		return isListChanged;
	}

	public void setListChanged(boolean isListChanged) {
		this.isListChanged = isListChanged;
	}
}
