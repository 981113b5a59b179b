/*
 * Fills the template_base_type_audio2 row with the title of the first NewsItem in an Items group
 * and the duration of its first media, and wires the row to open that item on click. Recycled
 * views are handled with the same tag-based holder check as the other templates. initView caches
 * more child views than this method writes, so the rest keep whatever the layout or the reused row
 * already shows.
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
import com.cysabex.entry.Media;
import com.cysabex.entry.NewsItem;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;

public class BaseTypeAudio2Template {
	public static View getView(View convertView, Items items, LayoutInflater mInflater, boolean flag, BaseActivity context) {
		AdapterUtils.BaseTypeAudio2ViewHolder holder = null;
		if (convertView == null) {
			holder = new AdapterUtils.BaseTypeAudio2ViewHolder();
			convertView = mInflater.inflate(R.layout.template_base_type_audio2, null);
			initView(holder, convertView);
		}else {
			Object viewTag = convertView.getTag();
			if (viewTag instanceof AdapterUtils.BaseTypeAudio2ViewHolder) {
				holder = (AdapterUtils.BaseTypeAudio2ViewHolder) viewTag;
			}else {
				holder = new AdapterUtils.BaseTypeAudio2ViewHolder();
				convertView = mInflater.inflate(R.layout.template_base_type_audio2, null);
				initView(holder, convertView);
			}
		}
		// Only index 0 of the sub items is used, and it must be a NewsItem.
		final NewsItem news=(NewsItem)items.getItems_sub().get(0);
		holder.mTv_title.setText(news.getTitle());
		// With no media the time view is not touched, so a reused row keeps its previous duration
		// text.
		if(CheckUtils.isNoEmptyList(news.getMedias())){
			Media media=news.getMedias().get(0);
			// TimeUtils.getUITime2 turns the media's times value into display text. Appending ""
			// turns a null result into the text "null". The same string is also stored as the time
			// view's tag.
			String time=TimeUtils.getUITime2(media.getTimes());
			holder.mTv_time.setText(time+"");	
			holder.mTv_time.setTag(time+"");
		}
		convertView.setOnClickListener(new NewsListItemClickListener(context,null,news));
		return convertView;
	}
	private static void initView(AdapterUtils.BaseTypeAudio2ViewHolder holder, View convertView) {
		holder.mLayout_parent = (RelativeLayout) convertView.findViewById(R.id.layout_parent);
		holder.mIv_left_icons = (ImageView) convertView.findViewById(R.id.iv_left_icons);
		holder.mTv_name = (TextView) convertView.findViewById(R.id.tv_name);
		holder.mTv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
		holder.mDivider1 = convertView.findViewById(R.id.divider1);
		holder.mView_progress = (ImageView) convertView.findViewById(R.id.view_progress);
		holder.mTv_time = (TextView) convertView.findViewById(R.id.tv_time);
		holder.mIv_line = (ImageView) convertView.findViewById(R.id.iv_line1);
		
		holder.mTv_title = (TextView) convertView.findViewById(R.id.tv_title);
		holder.mLine=convertView.findViewById(R.id.line2);
		holder.view_line = convertView.findViewById(R.id.view_line);
		convertView.setTag(holder);
	}
}
