/*
 * Builds or recycles a row that shows one news item as a title, two thumbnails and either a
 * comment count or a date. getPic3Type1 reuses convertView only when its tag is a
 * Pic3Type1ViewHolder, and otherwise inflates template_pic3_type1 and has initView cache the
 * children in a new holder set as the tag. The item's style string picks date or count. The first
 * two media entries then feed the two images, and a click on the row opens the item.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.Media;
import com.cysabex.entry.NewsItem;
import com.cysabex.entry.Num;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.List;

/**
 *    列表模板：文字标题、图片、图片、评论数或日期
 */
public class Pic3Type1Template {
	
	public static View getPic3Type1(View convertView,Items items,LayoutInflater mInflater,boolean isOnlyWifi,BaseActivity activity){
		AdapterUtils.Pic3Type1ViewHolder holder;
		if (convertView == null) {
			holder = new AdapterUtils.Pic3Type1ViewHolder();
			convertView = mInflater.inflate(R.layout.template_pic3_type1, null);
			initView(holder,convertView) ;
		}else{
			Object tag = convertView.getTag();
			// A recycled view with some other holder class is inflated again, since the cached
			// views would belong to a different layout.
			if(tag instanceof AdapterUtils.Pic3Type1ViewHolder){
				holder = (AdapterUtils.Pic3Type1ViewHolder)convertView.getTag();
			}else{
				holder = new AdapterUtils.Pic3Type1ViewHolder();
				convertView = mInflater.inflate(R.layout.template_pic3_type1, null);
				initView(holder, convertView);
			}
		}
		
		// Only sub-item 0 is used, and get(0) throws on an empty sub-list.
		final NewsItem newsItem = (NewsItem)items.getItems_sub().get(0) ;
		String style = newsItem.getStyle();
		holder.mTitle.setText(newsItem.getTitle());
		// Style "list_pic3_type2" shows the formatted date and hides the count. Any other value,
		// null included, shows the comment count and hides the date.
		if("list_pic3_type2".equals(style)){
			String time_style = newsItem.getTime_style();
			String time = newsItem.getTime();
			AdapterUtils.showDateView(time_style, time, holder.mDate);
			
			// Both visibilities are set in each branch, because a recycled row may still have the
			// other view visible from its previous item.
			holder.mCount.setVisibility(View.GONE);
			holder.mDate.setVisibility(View.VISIBLE);
			
		}else{
			holder.mCount.setVisibility(View.VISIBLE);
			holder.mDate.setVisibility(View.GONE);
			List<Num> nums = newsItem.getNums();
			AdapterUtils.showCommentCountView(nums,holder.mCount);
		}
		
		int width = ImageUtils.getMulImageWidth(activity);
		int height = ImageUtils.getMulImagHeight(activity);
		
		// The existing params are edited in place instead of built fresh, and the cast assumes
		// both images sit in a LinearLayout. Calling setLayoutParams again below makes the new
		// size take effect.
		LinearLayout.LayoutParams layoutLeft = (LinearLayout.LayoutParams) holder.mImg1.getLayoutParams();
		LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) holder.mImg2.getLayoutParams();
		
		layoutLeft.width = width;
		layoutLeft.height = height;
		layout.width = width;
		layout.height = height;
		
		holder.mImg1.setLayoutParams(layoutLeft);
		holder.mImg2.setLayoutParams(layout);
		
		// FIT_XY stretches each thumbnail to fill the width and height exactly, without keeping
		// its aspect ratio.
		holder.mImg1.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.mImg2.setScaleType(ImageView.ScaleType.FIT_XY);
		
		// Both images are reset to the default first, so if medias has fewer than two entries, a
		// recycled row does not keep an old thumbnail.
		holder.mImg1.setImageResource(R.drawable.change_img_default);
		holder.mImg2.setImageResource(R.drawable.change_img_default);
		
		List<Media> medias = newsItem.getMedias();
		// Only indices 0 and 1 load anything. With 3 medias, i=0 fills mImg1, i=1 fills mImg2 and
		// i=2 does nothing. With 1 media, only mImg1 is loaded and mImg2 keeps the default.
		if(CheckUtils.isNoEmptyList(medias)){
			int size = medias.size();
			for (int i = 0; i < size; i++) {
				if(i == 0){
					ImageUtils.loadBitmapOnlyWifi(medias.get(0).getImg_url(), holder.mImg1, isOnlyWifi,R.drawable.change_img_default);
				}else if(i==1){
					ImageUtils.loadBitmapOnlyWifi(medias.get(1).getImg_url(), holder.mImg2, isOnlyWifi,R.drawable.change_img_default);
				}
			}
		}
		convertView.setOnClickListener(new NewsListItemClickListener(activity, null,newsItem));
		return convertView;
	}

	private static void initView(AdapterUtils.Pic3Type1ViewHolder holder,
			View convertView) {
		// The count and date views are both cached, because getPic3Type1 switches between them on
		// every bind.
		holder.mTitle = (TextView)convertView.findViewById(R.id.pic3_type1_title);
		holder.mCount = (TextView)convertView.findViewById(R.id.pic3_type1_count);
		holder.mDate= (TextView)convertView.findViewById(R.id.pic3_type1_date);
		holder.mImg1 = (ImageView) convertView.findViewById(R.id.pic3_type1_left_img);
		holder.mImg2 = (ImageView) convertView.findViewById(R.id.pic3_type1_middle_img);
		convertView.setTag(holder);
	}

	
}
