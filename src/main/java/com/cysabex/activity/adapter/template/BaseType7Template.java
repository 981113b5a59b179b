/*
 * Builds or reuses a list row for the first NewsItem of an Items group, showing author, title,
 * time and a status badge, and makes the whole row open that item through
 * NewsListItemClickListener. getBaseType7View decides from the recycled view's tag whether it can
 * be reused. initView looks up the child views once and stores them in the holder as that tag, so
 * later calls skip the lookups.
 */
package com.cysabex.activity.adapter.template;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;

public class BaseType7Template {
	@SuppressLint("ResourceAsColor")
	public static View getBaseType7View(View convertView, Items items, LayoutInflater mInflater, 
			BaseActivity context) {
		AdapterUtils.Pic2Type1ViewHolder holder = null;
		// A recycled view is reused only when its tag is this template's holder. A row built for
		// another layout gets a fresh inflate, because its children would not match the ids used
		// below.
		if(convertView == null) {
			holder = new AdapterUtils.Pic2Type1ViewHolder();
			convertView = mInflater.inflate(R.layout.template_base_type7,null);
			initView(holder, convertView);
		}else {
			Object viewTag = convertView.getTag();
			if(viewTag instanceof AdapterUtils.Pic2Type1ViewHolder) {
				holder = ((AdapterUtils.Pic2Type1ViewHolder)viewTag);
			}else {
				holder = new AdapterUtils.Pic2Type1ViewHolder();
				convertView = mInflater.inflate(R.layout.template_base_type7,null);
				initView(holder, convertView);
			}
		}
		// Only the first sub item is shown, so the group must hold at least one NewsItem at index
		// 0.
		NewsItem news=(NewsItem)items.getItems_sub().get(0);
		
		String items2_name = news.getAuthor();
		// A null author falls back to a fixed placeholder name, while an empty string is shown as
		// it is.
		if(items2_name == null) {
			holder.name.setText("匿名网友");
		}else {
			holder.name.setText(items2_name);
		}
		holder.content.setText(news.getTitle());
		holder.time.setText(news.getTime());
		
		// Codes "0" and "2" share the same icon and gray color. Any code outside "0" to "3" leaves
		// the icon and text color as the reused row last set them, while the status text below is
		// always replaced.
		if(news.getStatus_code().equals("0")) {
			
			holder.ivhuifu.setImageResource(R.drawable.weishenhe);
			
			holder.txhuifu.setTextColor(context.getResources().getColor(R.color.zuixin_weishenhe_gray));
		
		}else if(news.getStatus_code().equals("1")){
			
			holder.ivhuifu.setImageResource(R.drawable.yishenhe);
			holder.txhuifu.setTextColor(context.getResources().getColor(R.color.zuixin_yishenhe_red));
		
		}else if(news.getStatus_code().equals("2")){
		
			holder.ivhuifu.setImageResource(R.drawable.weishenhe);
			holder.txhuifu.setTextColor(context.getResources().getColor(R.color.zuixin_weishenhe_gray));
		
		}else if(news.getStatus_code().equals("3")){
		
			holder.ivhuifu.setImageResource(R.drawable.yihuifu);
			holder.txhuifu.setTextColor(context.getResources().getColor(R.color.zuixin_yhf_text_green));
		
		} 
		holder.txhuifu.setText(news.getStatus_name());
		
		convertView.setOnClickListener(new NewsListItemClickListener(context, null, news));
		
		return convertView;
	}
	private static void initView(AdapterUtils.Pic2Type1ViewHolder holder, View convertView) {
		holder.name = (TextView) convertView.findViewById(R.id.wlwz_name);
		holder.content = (TextView) convertView.findViewById(R.id.wlwz_content);
		holder.time = (TextView) convertView.findViewById(R.id.wlwz_time);
		holder.txhuifu = (TextView) convertView.findViewById(R.id.wlwz_txhuifu);
		holder.ivhuifu = (ImageView) convertView.findViewById(R.id.wlwz_ishuifu);
		
		convertView.setTag(holder);
	}
	
}
