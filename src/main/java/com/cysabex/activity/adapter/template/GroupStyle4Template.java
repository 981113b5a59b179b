/*
 * Binds a NewsGroup to a row with its name and an optional right-hand icon, reusing a recycled
 * view tagged with a GroupStyle1ViewHolder and inflating template_group_style4 otherwise. The icon
 * depends on group_right_ico, and a row tap passes the group to NewsListItemClickListener.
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
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

public class GroupStyle4Template {

	public static View getGroupStyle4View(View convertView, NewsGroup group, LayoutInflater li, BaseActivity mActivity) {
		// Shares GroupStyle1ViewHolder with the style-1 template; here icon refers to the
		// right-hand icon view.
		AdapterUtils.GroupStyle1ViewHolder groupStyle4ViewHolder = null;
		if(convertView == null){
			convertView = li.inflate(R.layout.template_group_style4, null);
			groupStyle4ViewHolder = new AdapterUtils.GroupStyle1ViewHolder();
			initView(groupStyle4ViewHolder,convertView);
		}
		else{
			Object tag = convertView.getTag();
			// A view tagged with another holder was built from a different layout, so it is
			// discarded and template_group_style4 is inflated.
			if(tag instanceof AdapterUtils.GroupStyle1ViewHolder){
				groupStyle4ViewHolder = (AdapterUtils.GroupStyle1ViewHolder)tag;
			}else{
				convertView = li.inflate(R.layout.template_group_style4, null);
				groupStyle4ViewHolder = new AdapterUtils.GroupStyle1ViewHolder();
				initView(groupStyle4ViewHolder,convertView);
			}
		}
		groupStyle4ViewHolder.pageName.setText(group.getGroup_name());
		// With an empty icon URL the icon is hidden; otherwise it is made visible again,
		// since a recycled row may have had its icon hidden.
		if(CheckUtils.isEmptyStr(group.getGroup_right_ico())){
			groupStyle4ViewHolder.icon.setVisibility(View.GONE);
		}else{
			groupStyle4ViewHolder.icon.setVisibility(View.VISIBLE);
			// Loaded with the only-wifi flag fixed at false.
			ImageUtils.loadBitmapOnlyWifi2(group.getGroup_right_ico(), groupStyle4ViewHolder.icon, false);
		}
		// Replaced on every bind so the click always opens the group currently shown.
		convertView.setOnClickListener(new NewsListItemClickListener(mActivity, group, null));
		return convertView;
	}

	/**
	 * The tag set here is what the instanceof check reads on the next reuse.
	 */
	private static void initView(AdapterUtils.GroupStyle1ViewHolder groupStyle4ViewHolder, View convertView) {
		groupStyle4ViewHolder.pageName = (TextView) convertView.findViewById(R.id.group_style4_title);
		groupStyle4ViewHolder.icon = (ImageView) convertView.findViewById(R.id.group_style4_right_icon);
		convertView.setTag(groupStyle4ViewHolder);
	}

}
