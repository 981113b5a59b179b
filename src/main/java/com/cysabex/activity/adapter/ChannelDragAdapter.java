/*
 * Backs a grid of selected channels from a list of TopChannel items, drawing the first cell
 * differently and able to blank one cell so its slot stays empty. setItemHide and addItem change
 * state and then refresh the grid. setSelectList and setmHidePosition only store values, so a
 * caller using them must trigger a refresh itself.
 */
package com.cysabex.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.entry.TopChannel;

import java.util.ArrayList;
import java.util.List;

public class ChannelDragAdapter extends BaseAdapter{
	private List<TopChannel> selectList;
	/**
	 * Position of the cell drawn invisible; -2 matches no adapter position, so nothing is hidden
	 * by default.
	 */
	private int mHidePosition=-2;
	private LayoutInflater mInflater;
	private int color;
	public ChannelDragAdapter(Context context){
		mInflater=LayoutInflater.from(context);
		selectList=new ArrayList<TopChannel>();
		color=context.getResources().getColor(R.color.red);
	}
	@Override
	public int getCount() {
		return selectList.size();
	}
	@Override
	public Object getItem(int position) {
		return selectList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopChannel channelItem=selectList.get(position);
		// A fresh view is inflated on every call instead of reusing convertView, so the INVISIBLE
		// state and per-position styling set below never carry over to another row.
		View view=mInflater.inflate(R.layout.channel_grid_item, null);
		TextView mTextView=(TextView) view.findViewById(R.id.channel_item_text);
		mTextView.setText(channelItem.getName());
		if(position==0){
			mTextView.setTextColor(Color.GRAY);
			view.setBackgroundColor(Color.WHITE);
		}else {
			mTextView.setTextColor(Color.DKGRAY);
			view.setBackgroundResource(R.drawable.channel_grid_item_d);
		}

		// INVISIBLE rather than GONE keeps the cell's space in the grid, leaving an empty slot at
		// that position.
		if(position== mHidePosition){
			view.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	private boolean flag;
	
	
	
	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setItemHide(int position){
		mHidePosition = position;
		notifyDataSetChanged();
	}
	
	public void setmHidePosition(int mHidePosition) {
		this.mHidePosition = mHidePosition;
	}
	public void setSelectList(List<TopChannel> selectList) {
		this.selectList = selectList;
	}
	
	public List<TopChannel> getSelectList() {
		return selectList;
	}
	
	private ChannelClickAdapter adapter;
	
	public void setAdapter(ChannelClickAdapter adapter){
		this.adapter = adapter;
	}
	
	/**
	 * 添加频道
	 * 
	 * @param channel
	 */
	public void addItem(TopChannel channel) {
		selectList.add(channel);
		// Resetting the hidden position means the newly appended item, and any cell hidden before,
		// are visible after the refresh.
		mHidePosition = -2;
		notifyDataSetChanged();
	}
}
