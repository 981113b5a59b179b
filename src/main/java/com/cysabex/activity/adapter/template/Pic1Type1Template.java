/*
 * Binds an image-only row: the first sub-item's cover, sized to the list-image dimensions and
 * stretched to fill them. Tapping the row hands that item to NewsListItemClickListener.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

public class Pic1Type1Template {
	public static View getPic1Type1(View convertView, Items items,
			LayoutInflater mInflater, boolean isOnlyWifi,
			BaseActivity context) {
		AdapterUtils.Pic1Type1ViewHolder holder = null;
		if (convertView == null) {
			holder = new AdapterUtils.Pic1Type1ViewHolder();
			convertView = mInflater.inflate(R.layout.template_pic1_type1, null);
			initView(holder, convertView);
		} else {
			Object obj = convertView.getTag();
			if (obj instanceof AdapterUtils.Pic1Type1ViewHolder) {
				holder = (AdapterUtils.Pic1Type1ViewHolder) obj;
			} else {
				holder = new AdapterUtils.Pic1Type1ViewHolder();
				convertView = mInflater.inflate(R.layout.template_pic1_type1, null);
				initView(holder, convertView);
			}
		}
		// Requires at least one sub-item; an empty list makes get(0) throw.
		NewsItem newsItem = items.getItems_sub().get(0);
		int listImageWidth = ImageUtils.getListImageWidth(context);
		int listImageHeight = ImageUtils.getListImageHeight(context);
		// The cast requires the image's parent in this layout to be a LinearLayout; the params are
		// changed in place and set back so the new size takes effect.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.backImg.getLayoutParams();
		params.width = listImageWidth;
		params.height = listImageHeight;
		holder.backImg.setLayoutParams(params); 
		holder.backImg.setScaleType(ImageView.ScaleType.FIT_XY);
		// An empty or missing cover skips the ImageUtils call, so no load and no placeholder is
		// requested for that item.
		if (!CheckUtils.isEmptyStr(newsItem.getCover())) {
			ImageUtils.loadBitmapOnlyWifi(newsItem.getCover(), holder.backImg,
					isOnlyWifi, R.drawable.change_pic_default_muti_pic_big);
		}
		// Replaced on each bind so a recycled row opens its current item.
		convertView.setOnClickListener(new NewsListItemClickListener(context, null, newsItem));	
		return convertView;
	}

	/**
	 * Caches the single image view and tags the row with the holder.
	 */
	private static void initView(AdapterUtils.Pic1Type1ViewHolder holder, View v) {
		holder.backImg = (ImageView) v.findViewById(R.id.pic1_type1_img);
		v.setTag(holder);
	}
}
