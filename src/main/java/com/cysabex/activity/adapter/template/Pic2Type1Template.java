/*
 * Builds or recycles a row that shows two news items side by side, each with a title, a cover
 * image and a video badge with its duration. getPic2Type1 reuses convertView only when its tag is
 * a Pic2Type1ViewHolder, and otherwise inflates template_pic2_type1 and has initView cache both
 * halves' children in a new holder set as the tag. The first and second sub-items are bound to the
 * left and right halves, and each half gets its own click listener.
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
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

/**
 * 列表模板：文字标题、视频、文字标题、视频
 */
public class Pic2Type1Template {
	
	public static View getPic2Type1(View convertView,Items items,LayoutInflater mInflater,boolean isOnlyWifi,BaseActivity activity){
		AdapterUtils.Pic2Type1ViewHolder holder;
		if (convertView == null) {
			holder = new AdapterUtils.Pic2Type1ViewHolder();
			convertView = mInflater.inflate(R.layout.template_pic2_type1, null);
			initView(holder,convertView) ;
		}else{
			Object tag = convertView.getTag();
			// Only the holder class is checked, so a recycled view is kept whenever its tag is a
			// Pic2Type1ViewHolder.
			if(tag instanceof AdapterUtils.Pic2Type1ViewHolder){
				holder = (AdapterUtils.Pic2Type1ViewHolder)convertView.getTag();
			}else{
				holder = new AdapterUtils.Pic2Type1ViewHolder();
				convertView = mInflater.inflate(R.layout.template_pic2_type1, null);
				initView(holder, convertView);
			}
		}
		
		// Sub-items 0 and 1 must both exist and be NewsItem instances. A list with fewer than two
		// entries throws IndexOutOfBoundsException on get(1).
		final NewsItem newsItem1 = (NewsItem)items.getItems_sub().get(0) ;
		final NewsItem newsItem2 = (NewsItem)items.getItems_sub().get(1) ;
		
		holder.title1.setText(newsItem1.getTitle());
		holder.title2.setText(newsItem2.getTitle());
		
		// These size calls take no activity, unlike the single-image templates, so both halves use
		// whatever size ImageUtils holds for paired images.
		int width = ImageUtils.getBothImageWidth();
		int height = ImageUtils.getBothImageHeight();

		// One LayoutParams instance is shared by both images, so they always get the same width
		// and height.
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(width,height);
		holder.pic1.setLayoutParams(layout);
		holder.pic2.setLayoutParams(layout);
		
		ImageUtils.loadBitmapOnlyWifi(newsItem1.getCover(), holder.pic1, isOnlyWifi,R.drawable.change_pic_default_muti_pic_big);
		ImageUtils.loadBitmapOnlyWifi(newsItem2.getCover(), holder.pic2, isOnlyWifi,R.drawable.change_pic_default_muti_pic_big);
		
		// Each half passes its own video and time views, so one item's media state never leaks
		// into the other half.
		AdapterUtils.showMediasView(newsItem1.getType(), newsItem1.getMedias(),holder.video1,holder.time1,null);//视频显示
		AdapterUtils.showMediasView(newsItem2.getType(), newsItem2.getMedias(),holder.video2,holder.time2,null);
		
		// Listeners go on the two half layouts, not on convertView, so a tap opens only the item
		// under it.
		holder.layout1.setOnClickListener(new NewsListItemClickListener(activity, null,newsItem1));
		holder.layout2.setOnClickListener(new NewsListItemClickListener(activity, null,newsItem2));
		return convertView;
	}

	private static void initView(AdapterUtils.Pic2Type1ViewHolder holder,
			View convertView) {
		// The half containers here are LinearLayouts; the Pic2Type2 layout uses RelativeLayouts
		// for the same role.
		holder.layout1 = (LinearLayout) convertView.findViewById(R.id.pic2_type1_layout1);
		holder.layout2 = (LinearLayout) convertView.findViewById(R.id.pic2_type1_layout2);

		holder.title1 = (TextView) convertView.findViewById(R.id.pic2_type1_title1);
		holder.pic1 = (ImageView) convertView.findViewById(R.id.pic2_type1_pic1);

		holder.title2 = (TextView) convertView.findViewById(R.id.pic2_type1_title2);
		holder.pic2 = (ImageView) convertView.findViewById(R.id.pic2_type1_pic2);
		holder.video1 = (ImageView) convertView.findViewById(R.id.pic2_type1_video_pic1);
		holder.video2 = (ImageView) convertView.findViewById(R.id.pic2_type1_video_pic2);

		holder.time1 = (TextView) convertView.findViewById(R.id.pic2_type1_video_time1);
		holder.time2 = (TextView) convertView.findViewById(R.id.pic2_type1_video_time2);
		convertView.setTag(holder);
	}


}
