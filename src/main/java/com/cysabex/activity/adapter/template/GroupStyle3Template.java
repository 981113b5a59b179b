/*
 * Writes a NewsGroup's name into a template_group_style3 row, reusing a recycled view whose tag is
 * a GroupStyle2ViewHolder; no click listener is attached here.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.entry.NewsGroup;

public class GroupStyle3Template {

	public static View getGroupStyle3View(View convertView, NewsGroup group,
			LayoutInflater li) {
		// The holder class is the one-field GroupStyle2ViewHolder, and only pageName is used.
		AdapterUtils.GroupStyle2ViewHolder groupStyle3ViewHolder = null;
		if(convertView == null){
			convertView = li.inflate(R.layout.template_group_style3, null);
			groupStyle3ViewHolder = new AdapterUtils.GroupStyle2ViewHolder();
			initView(groupStyle3ViewHolder,convertView);
		}
		else{
			Object tag = convertView.getTag();
			// Any other tag means the view came from another layout, so template_group_style3 is
			// inflated anew.
			if(tag instanceof AdapterUtils.GroupStyle2ViewHolder){
				groupStyle3ViewHolder = (AdapterUtils.GroupStyle2ViewHolder)tag;
			}else{
				convertView = li.inflate(R.layout.template_group_style3, null);
				groupStyle3ViewHolder = new AdapterUtils.GroupStyle2ViewHolder();
				initView(groupStyle3ViewHolder,convertView);
			}
		}
		groupStyle3ViewHolder.pageName.setText(group.getGroup_name());
		return convertView;
	}


	/**
	 * Tags the view with its holder so a later call can reuse it without another lookup.
	 */
	private static void initView(AdapterUtils.GroupStyle2ViewHolder groupStyle3ViewHolder, View convertView) {
		groupStyle3ViewHolder.pageName = (TextView) convertView.findViewById(R.id.group_style3_title);
		convertView.setTag(groupStyle3ViewHolder);
	}
}
