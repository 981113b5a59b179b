/*
 * Shows the channels not yet subscribed as text cells in a channel grid, and lets the caller add,
 * insert and remove channels, refreshing the view each time. Removal takes two steps: setRemove
 * blanks the chosen cell's text, and remove later deletes it from the list. Setting isVisible to
 * false blanks the last cell in the same way. Each getView also refreshes an optional radio-button
 * label that tells whether any channels are left.
 */
package com.cysabex.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.entry.TopChannel;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.List;

/**
 * 订阅模块下的其他频道适配器
 *
 */
public class OtherAdapter extends BaseAdapter {
	/** 是否可见 */
	boolean isVisible = true;
	/** 要删除的position */
	public int remove_position = -1;
	/** 其他频道列表 */
	public List<TopChannel> channelList;
	private Context context;
	/** text_title */
	private RadioButton groupTitle2;
	
	public OtherAdapter(Context context, List<TopChannel> list) {
		this.context = context;
		this.channelList = list;
	}

	@Override
	public int getCount() {
		return (channelList == null ? 0 : channelList.size());
	}

	@Override
	public TopChannel getItem(int position) {
		// Returns null when the list is empty rather than throwing.
		if (CheckUtils.isNoEmptyList(channelList)) {
			return channelList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.channel_item, null);
			holder.item_text = (TextView) convertView
					.findViewById(R.id.text_item);
			holder.item_bg = (View) convertView.findViewById(R.id.rl_subscribe);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		convertView.setEnabled(true);
		TopChannel channel = getItem(position);
		String title = channel.getName();
		holder.item_text.setText(title);
		// Names of three or more characters get 14sp text and shorter ones 16sp; a two-character
		// name, for example, is drawn at 16.
		if (title.length() >= 3) {
			holder.item_text.setTextSize(14.f);
		} else {
			holder.item_text.setTextSize(16.f);
		}
		// Background and colour are set on every bind, so a recycled cell carries no earlier
		// state.
		holder.item_bg.setBackgroundResource(R.drawable.subscribe_item_bg);
		holder.item_text.setTextColor(context.getResources().getColor(
						R.color.subscribe_item_text_color_normal));
		// While hidden, the last cell keeps its slot but shows no text: with 5 channels, position
		// 4 is blanked.
		if (!isVisible && (position == -1 + channelList.size())) {
			holder.item_text.setText("");
		}
		// The cell marked by setRemove stays in place with empty text until remove deletes it.
		if (remove_position == position) {
			holder.item_text.setText("");
		}
		// Runs on every bind so the label follows the current count.
		changeTitleTip();
		return convertView;
	}

	/** 添加频道列表 */
	public void setChannelList(List<TopChannel> otherChannelNotVisibleList) {
		this.channelList = otherChannelNotVisibleList;
		notifyDataSetChanged();
	}

	public List<TopChannel> getChannnelList() {
		return channelList;
	}

	public void addItem(TopChannel channel) {
		channelList.add(channel);
		notifyDataSetChanged();
	}

	public void addPositionItem(int position, TopChannel channel) {
		channelList.add(position, channel);
		notifyDataSetChanged();
	}

	public void setRemove(int position) {
		remove_position = position;
		notifyDataSetChanged();
	}

	public void remove() {
		// Needs setRemove to have stored a valid position first; with the reset value -1,
		// List.remove throws.
		remove(remove_position);
	}
	
	public void remove(int position) {
		channelList.remove(position);
		// Clearing the mark stops the cell that shifts into this position from being blanked.
		remove_position = -1;
		notifyDataSetChanged();
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean visible) {
		// Does not notify, so the blank last cell appears or clears only on the next redraw.
		this.isVisible = visible;
	}
	
	public void setTitleTip2(RadioButton groupTitle2) {
		this.groupTitle2 = groupTitle2;
	}
	
	public void changeTitleTip(){
		if(groupTitle2 != null){
			// With no channels left, the label switches to the no-channel text.
			if(getCount() <= 0){
				groupTitle2.setText(R.string.select_channel_title2_no);
			} else {
				groupTitle2.setText(R.string.select_channel_title2);
			}
		}
	}

	class ViewHolder {
		TextView item_text;
		View item_bg;
	}
}
