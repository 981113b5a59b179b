/*
 * Builds or recycles a row of two news items side by side, each with just a cover image and a
 * title, with no video badge, comment count or text body. getPic2Type2 keeps convertView only when
 * its tag is a Pic2Type2ViewHolder, and otherwise inflates template_pic2_type2 and has initView
 * cache the children in a new holder set as the tag. Sub-items 0 and 1 fill the left and right
 * halves, and each half opens its own item when clicked.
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
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

/**
 * 列表模板：图片、文字标题、无视频、无文字内容、无评论量、无发后背景图
 */
public class Pic2Type2Template {

	public static View getPic2Type2(View convertView, Items items,LayoutInflater mInflater,boolean isOnlyWifi,BaseActivity activity) {
		AdapterUtils.Pic2Type2ViewHolder holder;
		if (convertView == null) {
			holder = new AdapterUtils.Pic2Type2ViewHolder();
			convertView = mInflater.inflate(R.layout.template_pic2_type2, null);
			initView(holder,convertView) ;
		}else{
			Object tag = convertView.getTag();
			// A view tagged with any other holder is inflated again, because its children do not
			// match this template's ids.
			if(tag instanceof AdapterUtils.Pic2Type2ViewHolder){
				holder = (AdapterUtils.Pic2Type2ViewHolder)convertView.getTag();
			}else{
				holder = new AdapterUtils.Pic2Type2ViewHolder();
				convertView = mInflater.inflate(R.layout.template_pic2_type2, null);
				initView(holder, convertView);
			}
		}
		// At least two sub-items are required. With only one, get(1) throws
		// IndexOutOfBoundsException before anything is bound.
		final NewsItem newsItem1 = (NewsItem)items.getItems_sub().get(0) ;
		final NewsItem newsItem2 = (NewsItem)items.getItems_sub().get(1) ;
		
		holder.title1.setText(newsItem1.getTitle());
		holder.title2.setText(newsItem2.getTitle());
		
		int width = ImageUtils.getBothImageWidth();

		int height = ImageUtils.getBothImageHeight();

		// The same LayoutParams object goes to both images, so both covers always get the
		// paired-image size.
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(width,height);
		holder.pic1.setLayoutParams(layout);
		holder.pic2.setLayoutParams(layout);
		
		ImageUtils.loadBitmapOnlyWifi(newsItem1.getCover(), holder.pic1, isOnlyWifi,R.drawable.change_pic_default_muti_pic_big);
		ImageUtils.loadBitmapOnlyWifi(newsItem2.getCover(), holder.pic2, isOnlyWifi,R.drawable.change_pic_default_muti_pic_big);
		
		// Unlike Pic2Type1, no showMediasView call is made, so this row never shows a video badge.
		holder.layout1.setOnClickListener(new NewsListItemClickListener(activity, null,newsItem1));
		holder.layout2.setOnClickListener(new NewsListItemClickListener(activity, null,newsItem2));
		
		return convertView;
	}


	private static void initView(AdapterUtils.Pic2Type2ViewHolder holder,
			View convertView) {
		// The half containers are RelativeLayouts here, and they are the click targets set in
		// getPic2Type2.
		holder.layout1 = (RelativeLayout) convertView.findViewById(R.id.pic2_type2_layout1);
		holder.layout2 = (RelativeLayout) convertView.findViewById(R.id.pic2_type2_layout2);
		holder.title1 = (TextView) convertView.findViewById(R.id.pic2_type2_title1);
		holder.pic1 = (ImageView) convertView.findViewById(R.id.pic2_type2_pic1);

		holder.title2 = (TextView) convertView.findViewById(R.id.pic2_type2_title2);
		holder.pic2 = (ImageView) convertView.findViewById(R.id.pic2_type2_pic2);
		convertView.setTag(holder);
	}


}
