/*
 * Binds a row for the first sub-item with a picture, a count, a title and a description. The count
 * is drawn by AdapterUtils from the item's nums list, each text view is shown only when its text
 * is non-empty, and a tap on the row opens the item. The holder from initView is kept in the row's
 * tag for reuse.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;
import com.cysabex.entry.Num;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.List;

public class Pic1Type2Template {
	public static View getPic1Type2(View convertView, Items items,
			LayoutInflater mInflater, boolean isOnlyWifi, BaseActivity context) {
		AdapterUtils.BaseType3ViewHolder holder = null;
		if (convertView == null) {
			holder = new AdapterUtils.BaseType3ViewHolder();
			convertView = mInflater.inflate(R.layout.template_pic1_type2, null);
			initView(holder, convertView);
		} else {
			Object obj = convertView.getTag();
			// Reuse depends only on the tag's holder type; a different type means a new inflation.
			if (obj instanceof AdapterUtils.BaseType3ViewHolder) {
				holder = (AdapterUtils.BaseType3ViewHolder) obj;
			} else {
				holder = new AdapterUtils.BaseType3ViewHolder();
				convertView = mInflater
						.inflate(R.layout.template_pic1_type2, null);
				initView(holder, convertView);
			}
		}
		// Requires a non-empty sub-item list; get(0) throws on an empty one.
		NewsItem newsItem = items.getItems_sub().get(0);
		List<Num> nums = newsItem.getNums();
		AdapterUtils.showCommentCountView(nums, holder.count);
		String title = newsItem.getTitle();
		// VISIBLE is set again explicitly because a recycled row may still carry GONE from an
		// earlier item that had no title; the description below follows the same rule.
		if (CheckUtils.isNoEmptyStr(title)) {
			holder.title.setText(title);
			holder.title.setVisibility(View.VISIBLE);
		} else {
			holder.title.setVisibility(View.GONE);
		}
		String desc = newsItem.getDescription();
		if (CheckUtils.isNoEmptyStr(desc)) {
			holder.desc.setText(desc);
			holder.desc.setVisibility(View.VISIBLE);
		} else {
			holder.desc.setVisibility(View.GONE);
		}
		// An empty or missing cover skips the load call, so no placeholder is requested.
		if (!CheckUtils.isEmptyStr(newsItem.getCover())) {
			ImageUtils.loadBitmapOnlyWifi(newsItem.getCover(), holder.pic,
					isOnlyWifi, R.drawable.change_pic_default_subject);
		}
		convertView.setOnClickListener(new NewsListItemClickListener(context, null, newsItem));	
		return convertView;
	}

	/**
	 * Caches the four children and tags the row with the holder for the instanceof check on reuse.
	 */
	private static void initView(AdapterUtils.BaseType3ViewHolder holder, View v) {
		holder.pic = (ImageView) v.findViewById(R.id.pic1_type2_image);
		holder.count = (TextView) v.findViewById(R.id.pic1_type2_count);
		holder.title = (TextView) v.findViewById(R.id.pic1_type2_title);
		holder.desc = (TextView) v.findViewById(R.id.pic1_type2_desc);
		v.setTag(holder);
	}
}
