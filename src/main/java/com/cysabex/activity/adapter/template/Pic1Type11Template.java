/*
 * Binds a row that shows the first sub-item's cover at list-image size with one line of text
 * beneath it. The text is the title, or the description when the title is empty, and it is hidden
 * when both are empty. When CheckUtils reports the sub-item list empty, or the first item is null,
 * the row is returned without rebinding. No click listener is set here.
 */
package com.cysabex.activity.adapter.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

public class Pic1Type11Template {
	public static View getPic1Type11(View convertView, Items items,
			LayoutInflater mInflater, boolean isOnlyWifi,
			Context context) {
		AdapterUtils.GroupStyle1ViewHolder holder = null;
		if (convertView == null) {
			holder = new AdapterUtils.GroupStyle1ViewHolder();
			convertView = mInflater.inflate(R.layout.template_pic1_type11, null);
			initView(holder, convertView);
		} else {
			Object obj = convertView.getTag();
			// Only a view tagged with this holder type can be reused; any other tag means the row
			// came from another template and is inflated afresh.
			if (obj instanceof AdapterUtils.GroupStyle1ViewHolder) {
				holder = (AdapterUtils.GroupStyle1ViewHolder) obj;
			} else {
				holder = new AdapterUtils.GroupStyle1ViewHolder();
				convertView = mInflater.inflate(R.layout.template_pic1_type11, null);
				initView(holder, convertView);
			}
		}
		if(!CheckUtils.isEmptyList(items.getItems_sub())){
			NewsItem newsItem = items.getItems_sub().get(0);
			if (newsItem!=null) {
				int listImageWidth = ImageUtils.getListImageWidth(context);
				int listImageHeight = ImageUtils.getListImageHeight(context);
				// The cast requires the image's parent in this layout to be a LinearLayout; the
				// existing params are edited in place and set back so the view is measured at the
				// new size.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.icon.getLayoutParams();
				params.width = listImageWidth;
				params.height = listImageHeight;
				holder.icon.setLayoutParams(params); 
				// FIT_XY stretches the cover to exactly this box, whatever its aspect ratio.
				holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageUtils.loadBitmapOnlyWifi(newsItem.getCover(), holder.icon,
						isOnlyWifi, R.drawable.change_pic_default_subject);
				
				// Falls back to the description: a title of "" with a description "D" shows "D".
				if(CheckUtils.isEmptyStr(newsItem.getTitle())){
					holder.pageName.setText(newsItem.getDescription());
				}else {
					holder.pageName.setText(newsItem.getTitle());
				}
				
				// The text view is hidden only when title and description are both empty.
				if (CheckUtils.isEmptyStr(newsItem.getTitle())&&CheckUtils.isEmptyStr(newsItem.getDescription())) {
					holder.pageName.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	private static void initView(AdapterUtils.GroupStyle1ViewHolder holder, View v) {
		holder.icon = (ImageView) v.findViewById(R.id.pic1_type11_img);
		holder.pageName = (TextView) v.findViewById(R.id.pic1_type11_text);
		v.setTag(holder);
	}
}
