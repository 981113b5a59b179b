/*
 * Binds a NewsGroup to a row showing the group name and its left icon, reusing a recycled view
 * only when its tag is a GroupStyle1ViewHolder. Tapping the row hands the group, with no news
 * item, to NewsListItemClickListener.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.NewsGroup;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

public class GroupStyle1Template {

	public static View getGroupStyle1View(View convertView, NewsGroup group, LayoutInflater li, BaseActivity mActivity) {
		AdapterUtils.GroupStyle1ViewHolder groupStyle1ViewHolder = null;
		if(convertView == null){
			convertView = li.inflate(R.layout.template_group_style1, null);
			groupStyle1ViewHolder = new AdapterUtils.GroupStyle1ViewHolder();
			initView(groupStyle1ViewHolder,convertView);
		}
		else{
			Object tag = convertView.getTag();
			// Another holder type means the view was built by a different template, so
			// template_group_style1 is inflated anew.
			if(tag instanceof AdapterUtils.GroupStyle1ViewHolder){
				groupStyle1ViewHolder = (AdapterUtils.GroupStyle1ViewHolder)tag;
			}else{
				convertView = li.inflate(R.layout.template_group_style1, null);
				groupStyle1ViewHolder = new AdapterUtils.GroupStyle1ViewHolder();
				initView(groupStyle1ViewHolder,convertView);
			}
		}
		groupStyle1ViewHolder.pageName.setText(group.getGroup_name());
		// The icon is loaded with the only-wifi flag fixed at false.
		ImageUtils.loadBitmapOnlyWifi2(group.getGroup_left_ico(), groupStyle1ViewHolder.icon, false);
		// A new listener is set on every bind, replacing the one bound to the row's previous
		// group.
		convertView.setOnClickListener(new NewsListItemClickListener(mActivity, group, null));
		return convertView;
	}

	/**
	 * Tagging the view with its holder is what lets the next call reuse it.
	 */
	private static void initView(AdapterUtils.GroupStyle1ViewHolder groupStyle1ViewHolder, View convertView) {
		groupStyle1ViewHolder.pageName = (TextView) convertView.findViewById(R.id.group_style1_title);
		groupStyle1ViewHolder.icon = (ImageView) convertView.findViewById(R.id.group_style1_left_icon);
		convertView.setTag(groupStyle1ViewHolder);
	}
}
