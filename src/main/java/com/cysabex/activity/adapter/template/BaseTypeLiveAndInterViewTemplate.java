/*
 * Fills the template_base_type_live_and_interview row for the first NewsItem of an Items group as
 * a live entry: title, a fixed label and icon, comment and join counts, start time and a status
 * tag. The row opens the item on click. Recycled views go through the same tag check as the other
 * templates. initStyle runs on every call after the holder is ready and before any data is bound,
 * and initView caches the child views and stores the holder as the view tag.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;
import com.cysabex.entry.Num;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.util.List;

public class BaseTypeLiveAndInterViewTemplate {
	public static View getView(View convertView, Items items, LayoutInflater mInflater,boolean flag,BaseActivity context){
		AdapterUtils.BaseTypeLiveAndInterViewViewHolder holder = null;
		if (convertView == null) {
			holder = new AdapterUtils.BaseTypeLiveAndInterViewViewHolder();
			convertView = mInflater.inflate(R.layout.template_base_type_live_and_interview, null);
			initView(holder, convertView);
		}else {
			Object viewTag = convertView.getTag();
			if (viewTag instanceof AdapterUtils.BaseTypeLiveAndInterViewViewHolder) {
				holder = (AdapterUtils.BaseTypeLiveAndInterViewViewHolder) viewTag;
			}else {
				holder = new AdapterUtils.BaseTypeLiveAndInterViewViewHolder();
				convertView = mInflater.inflate(R.layout.template_base_type_live_and_interview, null);
				initView(holder, convertView);
			}
		}
		initStyle(holder, convertView);
		// Reads index 0 of the sub items, so at least one NewsItem is required.
		final NewsItem item=(NewsItem)items.getItems_sub().get(0);
		
		List<Num> nums = item.getNums();
		String status=item.getStatus();
		String time=item.getStart_date();
		
		// Both subtitles are hidden on every call, so they stay hidden even when a reused row had
		// them visible.
		holder.mTv_subTitle1.setVisibility(View.GONE);
		holder.mTv_subTitle2.setVisibility(View.GONE);
		holder.mTv_title.setText(item.getTitle());
		holder.mTv_name.setText("直播");
		holder.mTv_name.setTextColor(context.getResources().getColor((R.color.day_item_title_text_color_right_gray)));
		holder.mIv_left_icons.setImageResource(R.drawable.icon_list_live);
		AdapterUtils.showCommentCountView(nums, holder.mTv_comment);
		
		AdapterUtils.showJoinCountView(item.getJoin_count(), holder.ll_join, holder.tv_join);
		
		// The start date is parsed as a long before formatting, and a fixed suffix is appended. An
		// empty date leaves the time view as the reused row had it.
		if(!CheckUtils.isEmptyStr(time)){
			holder.mTv_time.setText(TimeUtils.getFormatNumTimeForLive(Long.parseLong(time))+" 开始");
		}
		// The tag is made visible first, so each branch only has to hide it when needed. Status
		// "1", "2" and "3" each get their own background color and label. Any other or empty
		// status uses INVISIBLE, which, unlike GONE, keeps the tag's space in the layout.
		holder.mTv_tag.setVisibility(View.VISIBLE);
		if (CheckUtils.isNoEmptyStr(status)) {
			if ("1".equals(status)) {
			holder.mTv_tag.setBackgroundResource(R.color.tag_red);
			holder.mTv_tag.setText("预告");
			} else if("2".equals(status)) {
			holder.mTv_tag.setBackgroundResource(R.color.tag_green);
			holder.mTv_tag.setText("进行中");
			}else if("3".equals(status)) {
			holder.mTv_tag.setBackgroundResource(R.color.tag_gray);
			holder.mTv_tag.setText("已结束");
			}else{
				holder.mTv_tag.setVisibility(View.INVISIBLE);
			}
		}else{
			holder.mTv_tag.setVisibility(View.INVISIBLE);
		}
		
		convertView.setOnClickListener(new NewsListItemClickListener(context,null,item));
		return convertView;
	}
	public static void initStyle(AdapterUtils.BaseTypeLiveAndInterViewViewHolder holder, View convertView) {
	}
	/**
	 * Looks up each child view once and stores the holder as the view's tag, which is what the
	 * instanceof check in getView relies on.
	 */
	private static void initView(AdapterUtils.BaseTypeLiveAndInterViewViewHolder holder, View convertView) {
		holder.mLayout1 = (RelativeLayout) convertView.findViewById(R.id.layout1);
		holder.mIv_left_icons = (ImageView) convertView.findViewById(R.id.iv_left_icons);
		holder.mTv_name = (TextView) convertView.findViewById(R.id.tv_name);
		holder.mTv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
		holder.mDivider1 = convertView.findViewById(R.id.divider1);
		
		holder.mTv_title = (TextView) convertView.findViewById(R.id.tv_title);
		holder.mTv_subTitle1 = (TextView) convertView.findViewById(R.id.tv_subTitle1);
		holder.mTv_subTitle2 = (TextView) convertView.findViewById(R.id.tv_subTitle2);
		holder.mTv_time = (TextView) convertView.findViewById(R.id.tv_time);
		holder.mTv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
		holder.mLine=convertView.findViewById(R.id.line);
		
		holder.ll_join=(LinearLayout)convertView.findViewById(R.id.ll_join);
		holder.tv_join=(TextView)convertView.findViewById(R.id.tv_join);
		holder.tv_join_p=(TextView)convertView.findViewById(R.id.tv_join_p);
		
		holder.view_line = convertView.findViewById(R.id.view_line);
		convertView.setTag(holder);
	}
}
