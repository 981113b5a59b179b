/*
 * Builds or recycles the list row that shows one news item as a title, a single cover image sized
 * from the activity, a comment count and a video badge with its duration. getPic1Type8 keeps
 * convertView only when its tag is already a Pic2Type1ViewHolder. Otherwise it inflates
 * template_pic1_type8, and initView finds the children and stores the holder as the tag. It then
 * binds the first sub-item and makes the whole row open that item on click.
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
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.List;

/**
 *  列表模板：文字标题、单图、视频、评论量
 */
public class Pic1Type8Template {
	
	public static View getPic1Type8(View convertView,Items items,LayoutInflater mInflater,boolean isOnlyWifi,BaseActivity activity){
		AdapterUtils.Pic2Type1ViewHolder holder;
		if (convertView == null) {
			holder = new AdapterUtils.Pic2Type1ViewHolder();
			convertView = mInflater.inflate(R.layout.template_pic1_type8, null);
			initView(holder,convertView) ;
		}else{
			Object tag = convertView.getTag();
			// A view whose tag is some other holder class is dropped and a fresh layout inflated,
			// since its children can't be reached through this holder.
			if(tag instanceof AdapterUtils.Pic2Type1ViewHolder){
				holder = (AdapterUtils.Pic2Type1ViewHolder)convertView.getTag();
			}else{
				holder = new AdapterUtils.Pic2Type1ViewHolder();
				convertView = mInflater.inflate(R.layout.template_pic1_type8, null);
				initView(holder, convertView);
			}
		}
		
		// Only the first sub-item is shown. An empty sub-list makes get(0) throw
		// IndexOutOfBoundsException, and a sub-item that is not a NewsItem fails the cast.
		final NewsItem newsItem = (NewsItem)items.getItems_sub().get(0) ;
		holder.title1.setText(newsItem.getTitle());

		int width = ImageUtils.getSingImageWidth(activity);
		int height = ImageUtils.getPicImageHeight(activity);

		// The same size goes into two parameter classes: the container sits in a LinearLayout and
		// the image in a RelativeLayout, and each view needs params of its parent's class.
		LinearLayout.LayoutParams rLayout = new LinearLayout.LayoutParams(width, height);
		RelativeLayout.LayoutParams rlayout = new RelativeLayout.LayoutParams(width,height);

		holder.rLayout.setLayoutParams(rLayout);
		holder.pic1.setLayoutParams(rlayout);
		holder.pic1.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageUtils.loadBitmapOnlyWifi(newsItem.getCover(), holder.pic1, isOnlyWifi,R.drawable.change_pic_default_muti_pic_big);
		
		List<Num> nums = newsItem.getNums();
		AdapterUtils.showCommentCountView(nums, holder.title2);
		
		// video1 and time1 are passed in to be filled from the item's type and media list. This
		// layout has no view for the last argument, so null is passed.
		AdapterUtils.showMediasView(newsItem.getType(), newsItem.getMedias(),holder.video1,holder.time1,null);
		
		// A new listener is set on every bind, so a recycled row opens its current item and not
		// the one it showed before.
		convertView.setOnClickListener(new NewsListItemClickListener(activity, null,newsItem));
		return convertView;
	}

	private static void initView(AdapterUtils.Pic2Type1ViewHolder holder,
			View convertView) {
		holder.rLayout = (RelativeLayout)convertView.findViewById(R.id.pic1_type8_top);
		holder.title1 = (TextView) convertView.findViewById(R.id.pic1_type8_title);
		holder.pic1 = (ImageView) convertView.findViewById(R.id.pic1_type8_pic);
		holder.title2 = (TextView) convertView.findViewById(R.id.pic1_type8_comment_count);
		holder.video1 = (ImageView) convertView.findViewById(R.id.pic1_type8_video_pic);
		holder.time1 = (TextView) convertView.findViewById(R.id.pic1_type8_video_time);
	
		convertView.setTag(holder);
	}


}
