/*
 * Binds the first NewsItem of an Items group into the template_base_type8 row: title, description,
 * question style, replying department, reply count, status icon, date and comment count. It also
 * makes the row open the item on click. A recycled view is kept only if its tag is a
 * BaseType8ViewHolder, and initView caches the child views in that tag. Each optional block is set
 * to VISIBLE or GONE on every call, so a reused row never carries over visibility from the item it
 * showed before.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

public class BaseType8Template {
	
	public static View getBaseType8View(View convertView, Items items, LayoutInflater mInflater, BaseActivity context) {
		AdapterUtils.BaseType8ViewHolder holder = null;
		if(convertView == null) {
			holder = new AdapterUtils.BaseType8ViewHolder();
			convertView = mInflater.inflate(R.layout.template_base_type8,null);
			initView(holder, convertView);
		}else {
			Object viewTag = convertView.getTag();
			if(viewTag instanceof AdapterUtils.BaseType8ViewHolder) {
				holder = ((AdapterUtils.BaseType8ViewHolder)viewTag);
			}else {
				holder = new AdapterUtils.BaseType8ViewHolder();
				convertView = mInflater.inflate(R.layout.template_base_type8,null);
				initView(holder, convertView);
			}
		}
		
		// Index 0 is read without a check, so the group must contain at least one NewsItem.
		NewsItem news=(NewsItem)items.getItems_sub().get(0);
		holder.mTitle.setText(news.getTitle());
		holder.mReplay.setText(news.getDescription());
		holder.mType.setText(news.getQ_style());
		
		String gover_name = news.getReply_dep();
		// The department block appears only for status code "3" with a non-empty department name;
		// code "1" with a name still hides it. Comparing from the literal also keeps a null status
		// code from throwing here.
		if ("3".equals(news.getStatus_code()) && CheckUtils.isNoEmptyStr(gover_name)) {
			holder.mGovLayout.setVisibility(View.VISIBLE);
			holder.mGovName.setText(gover_name);
		} else {
			holder.mGovLayout.setVisibility(View.GONE);
		}
		
		// An empty total hides the reply count, and a non-empty one is shown as the raw string.
		String count = news.getTotal_nums();
		if (CheckUtils.isEmptyStr(count)) {
			holder.mReplyCount.setVisibility(View.GONE);
		} else {
			holder.mReplyCount.setText(count);
			holder.mReplyCount.setVisibility(View.VISIBLE);
		}
		
		String icon_url = news.getStatus_icon();
		ImageUtils.loadBitmapOnlyWifi2(icon_url, holder.mHeadPic, false);
		
		// An empty time hides the date. Otherwise the formatting is left to
		// AdapterUtils.showDateView, which is given the item's time style.
		if (CheckUtils.isEmptyStr(news.getTime())) {
			holder.mDate.setVisibility(View.GONE);
		} else {
			AdapterUtils.showDateView(news.getTime_style(), news.getTime(), holder.mDate);
			holder.mDate.setVisibility(View.VISIBLE);
		}
		
		AdapterUtils.showCommentCountView(news.getNums(), holder.mCommCount);
		
		
		convertView.setOnClickListener(new NewsListItemClickListener(context, null, news));
		return convertView;
	}

	private static void initView(AdapterUtils.BaseType8ViewHolder holder, View convertView) {
		holder.mGovLayout = (RelativeLayout) convertView.findViewById(R.id.base_type8_gov_layout);
		holder.mTitle = (TextView) convertView.findViewById(R.id.base_type8_title);
		holder.mReplay = (TextView) convertView.findViewById(R.id.base_type8_reply_name);
		holder.mReplyCount = (TextView) convertView.findViewById(R.id.base_type8_reply_count);
		holder.mType = (TextView) convertView.findViewById(R.id.base_type8_type_value);
		holder.mGovName = (TextView) convertView.findViewById(R.id.base_type8_gover_value);
		holder.mDate = (TextView) convertView.findViewById(R.id.base_type8_date);
		holder.mCommCount = (TextView) convertView.findViewById(R.id.base_type8_comment_count);
		holder.mHeadPic= (ImageView) convertView.findViewById(R.id.base_type8_reply_icon);
		
		convertView.setTag(holder);
	}
}
