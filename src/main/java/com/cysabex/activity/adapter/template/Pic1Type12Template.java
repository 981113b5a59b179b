/*
 * Binds a row with a top-image-sized picture, a title and a content line, all taken from the first
 * sub-item. The image size is applied on every call; the image, texts and row click are set only
 * when the guard below finds sub-items.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.HashMap;
import java.util.Map;

public class Pic1Type12Template {

	/**
	 * Static, so the map lives for the whole process and is shared by every caller of this class;
	 * it maps string keys to integers.
	 */
	public static Map<String, Integer> currentPos = new HashMap<String, Integer>();

	public static View getPic1Type12(View convertView, Items items,
			LayoutInflater mInflater, BaseActivity context, boolean isOnlyWifi) {
		AdapterUtils.Pic1Type12ViewHolder holder = null;
		if (convertView == null) {
			holder = new AdapterUtils.Pic1Type12ViewHolder();
			convertView = mInflater.inflate(R.layout.template_pic1_type12,
					null);
			initView(holder, convertView);
		} else {
			Object obj = convertView.getTag();
			// A view tagged with another holder type came from a different template and is
			// replaced by a fresh inflation.
			if (obj instanceof AdapterUtils.Pic1Type12ViewHolder) {
				holder = (AdapterUtils.Pic1Type12ViewHolder) obj;
			} else {
				holder = new AdapterUtils.Pic1Type12ViewHolder();
				convertView = mInflater.inflate(R.layout.template_pic1_type12,
						null);
				initView(holder, convertView);
			}
		}
		int topImageWidth = ImageUtils.getTopImageWidth(context);
		int topImageHeight = ImageUtils.getTopImageHeight(context);
		// FrameLayout params mean the image is expected to sit in a FrameLayout; new params are
		// set on each bind, sized from ImageUtils.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(topImageWidth, topImageHeight);
		holder.mImage.setLayoutParams(params);
		// Image, text and the click listener are guarded against a null or empty list.
		if(items!=null&&items.getItems_sub()!=null&&items.getItems_sub().size()>0){
			ImageUtils.loadBitmapOnlyWifi(items.getItems_sub().get(0).getCover(),
					holder.mImage, isOnlyWifi,
					R.drawable.change_pic_default_muti_pic_big);
		holder.mTitle.setText(items.getItems_sub().get(0).getTitle());
		holder.mContent.setText(items.getItems_sub().get(0).getDescription());
		NewsItem newsItem = items.getItems_sub().get(0);
		// The click listener is rebuilt per bind so it always opens the item now shown.
		convertView.setOnClickListener(new NewsListItemClickListener(context, null, newsItem));	
		}
		return convertView;
	}

	/**
	 * Caches the image and both text views in the holder and tags the view with it for later
	 * reuse.
	 */
	private static void initView(AdapterUtils.Pic1Type12ViewHolder holder, View v) {
		holder.mImage = (ImageView) v.findViewById(R.id.pic1_type12_image);
		holder.mTitle = (TextView) v.findViewById(R.id.pic1_type12_title);
		holder.mContent = (TextView) v.findViewById(R.id.pic1_type12_content);
		v.setTag(holder);
	}
}
