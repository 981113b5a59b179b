/*
 * Lists channels that are not selected, styled with the unselected background and text colour.
 * Tapping a row removes that channel from this adapter's list, marks the list as changed and
 * passes the channel to the registered OnAddChannelListener. Callers supply the list through
 * setListDate and can read isListChanged to learn whether any row was tapped since they last reset
 * the flag.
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

public class UnSelectedChannelAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<TopChannel> channels = new ArrayList<TopChannel>();
	private int textColor;
	/**
	 * Set to true by a row tap and never cleared here. Only setListChanged resets it.
	 */
	private boolean isListChanged;
	private OnAddChannelListener onAddChannelListener;
	
	public boolean isListChanged() {
		return isListChanged;
	}

	public void setListChanged(boolean isListChanged) {
		this.isListChanged = isListChanged;
	}

	public OnAddChannelListener getOnAddChannelListener() {
		return onAddChannelListener;
	}

	public void setOnAddChannelListener(OnAddChannelListener onAddChannelListener) {
		this.onAddChannelListener = onAddChannelListener;
	}

	public UnSelectedChannelAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
		textColor = context.getResources().getColor(R.color.channel_item_text_color_unselected);
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public Object getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 	position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		final TopChannel channel = channels.get(position);
		ViewHolder holder = null;
		// The holder is created empty on first inflation. Its fields are filled below on every
		// call, for new and recycled rows alike.
		if(null == convertView){
			convertView = inflater.inflate(R.layout.channel_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Each bind gets a new listener for this position's channel, so a recycled row never acts
		// on the channel it showed before.
		convertView.setOnClickListener(new OnItemClickListener(channel));
		
		holder.bg = (View) convertView.findViewById(R.id.rl_subscribe);
		holder.name = (TextView) convertView.findViewById(R.id.text_item);
		holder.bg.setBackgroundResource(R.drawable.subscribe_item_unselected_bg);
		holder.name.setTextColor(textColor);
		holder.name.setText(channel.getName());
		
		return convertView;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, and does not refresh. The caller must
	 * call notifyDataSetChanged afterwards.
	 */
	public void setListDate(List<TopChannel> channels){
		this.channels = channels;
	}
	
	public List<TopChannel> getChannels(){
		return channels;
	}
	
	public void addItem(TopChannel channel){
		channels.add(channel);
		notifyDataSetChanged();
	}
	
	static class ViewHolder{
		View bg;
		TextView name;
	}
	public class OnItemClickListener implements android.view.View.OnClickListener{
		private TopChannel topChannel;

		public OnItemClickListener(TopChannel topChannel) {
			super();
			this.topChannel = topChannel;
		}
		@Override
		public void onClick(View v) {
			if(null != channels){
				// Removes by equals, so only the first matching entry goes if the list holds
				// duplicates. The flag and the listener still fire even if nothing matched.
				channels.remove(topChannel);
				notifyDataSetChanged();
				UnSelectedChannelAdapter.this.isListChanged = true;
				if(null != onAddChannelListener)
					onAddChannelListener.onAdd(topChannel);
			}
		}
	}
	public interface OnAddChannelListener{
		public void onAdd(TopChannel topChannel);
	}
}
