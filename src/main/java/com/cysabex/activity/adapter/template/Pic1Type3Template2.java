/*
 * Binds a row holding a CycleViewPager carousel over every sub-item. Null items hide the pager; a
 * non-empty list turns cycling on and hands the list over together with a tap callback. Each tap
 * builds a NewsListItemClickListener for the tapped item and calls it with the tapped view.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.activity.widget.cycleviewpager.CycleViewPager;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;

public class Pic1Type3Template2 {
	public static View getView(View convertView,Items items,
			LayoutInflater mInflater,final BaseActivity context) {
		AdapterUtils.Pic1Type3ViewHolder2 holder = null;
		if (convertView == null) {
			holder = new AdapterUtils.Pic1Type3ViewHolder2();
			convertView = mInflater.inflate(R.layout.template_pic1_type32, null);
			initView(holder, convertView);
		} else {
			Object obj = convertView.getTag();
			// Reuse depends on the tag holding this holder type; anything else gets a fresh
			// inflation.
			if (obj instanceof AdapterUtils.Pic1Type3ViewHolder2) {
				holder = (AdapterUtils.Pic1Type3ViewHolder2) obj;
			} else {
				holder = new AdapterUtils.Pic1Type3ViewHolder2();
				convertView = mInflater.inflate(R.layout.template_pic1_type32, null);
				initView(holder, convertView);
			}
		}
		// Null items hide the pager; an empty list leaves it visible but makes no setData call.
		if(items==null){
			holder.mViewPager.setVisibility(View.GONE);
		}else {
			holder.mViewPager.setVisibility(View.VISIBLE);
			ArrayList<NewsItem> newsList = items.getItems_sub();
			if (!CheckUtils.isEmptyList(newsList)) {
				// Cycling is switched on at each bind, before the data is handed over.
				holder.mViewPager.setCycle(true);
				holder.mViewPager.setData(newsList, new CycleViewPager.ImageCycleViewListener() {
					
					@Override
					public void onImageClick(NewsItem info, int position, View imageView) {
						// Calls onClick directly on a fresh listener for the tapped item, so
						// carousel taps take the same path as row taps in the other templates.
						new NewsListItemClickListener(context, null, info).onClick(imageView);
					}
				});
			}
		}
		return convertView;
	}
	
	/**
	 * Caches the carousel and tags the row with the holder for later reuse.
	 */
	private static void initView(AdapterUtils.Pic1Type3ViewHolder2 holder, View v) {
		holder.mViewPager = (CycleViewPager)v.findViewById(R.id.cycle_viewpager_content);
		v.setTag(holder);
	}
}
