/*
 * Binds a NewsGroup to a text-only row showing the group name, reusing a recycled view whose tag
 * is a GroupStyle2ViewHolder and inflating template_group_style2 otherwise; tapping the row passes
 * the group to NewsListItemClickListener.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.NewsGroup;

public class GroupStyle2Template {

	public static View getGroupStyle2View(View convertView, NewsGroup group, LayoutInflater li, BaseActivity mActivity) {
		AdapterUtils.GroupStyle2ViewHolder groupStyle2ViewHolder = null;
		if(convertView == null){
			convertView = li.inflate(R.layout.template_group_style2, null);
			groupStyle2ViewHolder = new AdapterUtils.GroupStyle2ViewHolder();
			initView(groupStyle2ViewHolder,convertView);
		}
		else{
			Object tag = convertView.getTag();
			// A view tagged with any other holder was built from a different layout, so it is
			// replaced by a fresh inflation.
			if(tag instanceof AdapterUtils.GroupStyle2ViewHolder){
				groupStyle2ViewHolder = (AdapterUtils.GroupStyle2ViewHolder)tag;
			}else{
				convertView = li.inflate(R.layout.template_group_style2, null);
				groupStyle2ViewHolder = new AdapterUtils.GroupStyle2ViewHolder();
				initView(groupStyle2ViewHolder,convertView);
			}
		}
		groupStyle2ViewHolder.pageName.setText(group.getGroup_name());
		// Set on each bind so a recycled row opens its current group, not the one it showed
		// before.
		convertView.setOnClickListener(new NewsListItemClickListener(mActivity, group, null));
		return convertView;
	}


	/**
	 * Storing the holder as the tag lets later calls skip the findViewById lookup.
	 */
	private static void initView(AdapterUtils.GroupStyle2ViewHolder groupStyle2ViewHolder, View convertView) {
		groupStyle2ViewHolder.pageName = (TextView) convertView.findViewById(R.id.group_style2_title);
		convertView.setTag(groupStyle2ViewHolder);
	}
}
