/*
 * Builds or recycles the list row for one news item shown over a large background image, with
 * title, flag, description, comment count and read count. getPic1Type9 reuses convertView only
 * when its tag is a BaseType2ViewHolder, and otherwise inflates template_pic1_type9 and has
 * initView cache the children in a new holder set as the tag. Only the first sub-item is bound,
 * and a click on the row opens it.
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
import com.cysabex.entry.Num;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.List;

/**
 *  列表模板：背景大图、文字标题、标签、来源、评论量、阅读量
 */
public class Pic1Type9Template {
	
	public static View getPic1Type9(View convertView,Items items,LayoutInflater mInflater,boolean isOnlyWifi,BaseActivity activity){
		AdapterUtils.BaseType2ViewHolder holder;
		if (convertView == null) {
			holder = new AdapterUtils.BaseType2ViewHolder();
			convertView = mInflater.inflate(R.layout.template_pic1_type9, null);
			initView(holder,convertView) ;
		}else{
			Object tag = convertView.getTag();
			if(tag instanceof AdapterUtils.BaseType2ViewHolder){
				holder = (AdapterUtils.BaseType2ViewHolder)convertView.getTag();
			}else{
				holder = new AdapterUtils.BaseType2ViewHolder();
				convertView = mInflater.inflate(R.layout.template_pic1_type9, null);
				initView(holder, convertView);
			}
		}
		
		// get(0) throws on an empty sub-list, so every Items passed here needs at least one
		// sub-item.
		final NewsItem newsItem = (NewsItem)items.getItems_sub().get(0) ;
		int width = ImageUtils.getTopImageWidth(activity);

		int height = ImageUtils.getTopImageHeight(activity);

		// The backImg gets top-image dimensions from the activity, so this row's image height
		// follows ImageUtils' rule rather than the layout file.
		RelativeLayout.LayoutParams bLayout = new RelativeLayout.LayoutParams(width,height);
		holder.backImg.setLayoutParams(bLayout);
		ImageUtils.loadBitmapOnlyWifi(newsItem.getCover(), holder.backImg, isOnlyWifi,R.drawable.change_pic_default_muti_pic_big);
		
		List<Num> nums = newsItem.getNums();
		AdapterUtils.showCommentCountView(nums, holder.mCount);
		
		holder.mTitle.setText(newsItem.getTitle());
		// These three views get fixed literal text, not values from newsItem, so every row of this
		// type shows the same flag, description and read count.
		holder.mFlag.setText("突发");
		holder.mDesc.setText("北京市人民政府办公厅");
		holder.mTime.setText("6758");
		
		convertView.setOnClickListener(new NewsListItemClickListener(activity, null,newsItem));
		return convertView;
	}

	private static void initView(AdapterUtils.BaseType2ViewHolder holder,
			View convertView) {
		
		holder.backImg = (ImageView) convertView.findViewById(R.id.pic1_type9_pic);
		holder.mTitle = (TextView) convertView.findViewById(R.id.pic1_type9_title);
		holder.mDesc= (TextView) convertView.findViewById(R.id.pic1_type9_loc_name);
		holder.mCount = (TextView) convertView.findViewById(R.id.pic1_type9_comment_count);
		// The field named mTime holds the read-count view; the name does not match what the view
		// shows.
		holder.mTime = (TextView) convertView.findViewById(R.id.pic1_type9_read_count);
		holder.mFlag = (TextView) convertView.findViewById(R.id.pic1_type9_top_name);
		
		convertView.setTag(holder);
	}


}
