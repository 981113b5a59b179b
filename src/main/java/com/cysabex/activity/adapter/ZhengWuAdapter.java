/*
 * Shows a list of channels as banner images with names. Tapping a banner opens
 * NewsSecondaryActivity for that channel, with its name, category id, derived keys and menu type.
 * setData replaces the channel list and updateMoreData appends to it, and both refresh the list.
 * The Wi-Fi-only image setting is read once in the constructor and applies to every image load.
 */
package com.cysabex.activity.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.NewsSecondaryActivity;
import com.cysabex.entry.TopChannel;
import com.cysabex.manager.SettingManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.ArrayList;

public class ZhengWuAdapter extends BaseAdapter   {

	private ArrayList<TopChannel> groups = new ArrayList<TopChannel>();
	private Activity context;
	private LayoutInflater mInflater;
	private boolean isOnlyWifi;
	static class  ViewHolder {
		ImageView zwdt_bgtupian;
		TextView zwdt_name_tv;
	}
	
	 public ZhengWuAdapter(Activity context) {
		this.context = context;
	    mInflater = LayoutInflater.from(context);
	    isOnlyWifi = SettingManager.getWifiDownloadImage(context);
	 }
	 
	public int getCount(){
		return groups.size();
	}
	public Object getItem(int position){
		return groups.get(position);
	}
	
	public long getItemId(int position){
			return position;
	}
	
	/**
	 * Keeps the caller's list itself, and later calls to updateMoreData append to it.
	 */
	public void setData(ArrayList<TopChannel> groups){
		this.groups = groups;
		notifyDataSetChanged();
	}
	
	public void updateMoreData(ArrayList<TopChannel> addGroups) {
		groups.addAll(addGroups);
	    notifyDataSetChanged(); 
	}
	
	public ArrayList<TopChannel> getData() {
		return groups;
	}
	
    @SuppressLint("NewApi") @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	final TopChannel channel = groups.get(position);
        ViewHolder holder = null;
        // Views are looked up only on first inflation and then reused through the holder in the
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.zhengwudating_listview_item, null);
            holder = new ViewHolder();
            holder.zwdt_bgtupian = (ImageView)convertView.findViewById(R.id.zwdt_hongtiao_image);
            holder.zwdt_name_tv = (TextView)convertView.findViewById(R.id.zwdt_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String name = channel.getName();
        final String id = channel.getCategory_id();
        final String menuType = channel.getMenu_type ();
        final String img = channel.getImg_url();
        // The image is loaded only for a non-empty URL, with 0 as the placeholder argument. If the
        // URL is empty, the ImageView is left untouched.
        if(CheckUtils.isNoEmptyStr(img)) {
        	ImageUtils.loadBitmapOnlyWifi(img, holder.zwdt_bgtupian, isOnlyWifi, 0);
        }
        // Only the image is clickable, not the whole row. The name, id and menu type are captured
        // as finals, so each click uses this row's channel.
        holder.zwdt_bgtupian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent(context, NewsSecondaryActivity.class);
				 Bundle bundle = new Bundle();
				 bundle.putString("name", name);
				 bundle.putString("tagId", id);
				 // Both values are built from the category id. For example, id "12" gives a
				 // path_dir of "12_test12" and a key of "tagId12".
				 bundle.putString("path_dir", id+"_test"+id);
				 bundle.putString("key", "tagId"+id);
				 bundle.putString("menu_type", menuType);
				 intent.putExtras(bundle);    
				 // Started for a result with request code 0, so the hosting Activity's
				 // onActivityResult receives it.
				 context.startActivityForResult(intent,0);
				 context.overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_left);
			}
		});
        holder.zwdt_name_tv.setText(name);
        return convertView;
    }

}
