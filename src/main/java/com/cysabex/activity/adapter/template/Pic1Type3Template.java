/*
 * Binds a paged gallery row: a ViewPager fed by a new TopGalleryAdapter over items, a
 * "current/count" indicator, a status flag icon and the title of the current page. The static
 * currentPos map, keyed by the first sub-item's id, supplies the page to restore; this method
 * seeds it with 0 on first sight and reads it on later binds. A TopGalleryPageListener receives
 * the page count, the indicator, flag and title views, the outer adapter and the news list for
 * page changes.
 */
package com.cysabex.activity.adapter.template;

import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.adapter.NewsSingleItemAdapter;
import com.cysabex.activity.adapter.TopGalleryAdapter;
import com.cysabex.activity.listener.TopGalleryPageListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;
import com.cysabex.entry.RightIcon;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Pic1Type3Template {

	/**
	 * Static, so page indexes outlive row recycling and every new adapter built below; keys are
	 * sub-item ids, values are page indexes.
	 */
	public static Map<String, Integer> currentPos = new HashMap<String, Integer>();

	public static View getPic1Type3(View convertView, Items items,
			LayoutInflater mInflater, BaseActivity context,
			NewsSingleItemAdapter adapter) {
		AdapterUtils.Pic1Type3ViewHolder holder = null;
		if (convertView == null) {
			holder = new AdapterUtils.Pic1Type3ViewHolder();
			convertView = mInflater.inflate(R.layout.template_pic1_type3, null);
			initView(holder, convertView);
		} else {
			Object obj = convertView.getTag();
			// Only a view tagged with this holder type is reused; any other tag gets a fresh
			// inflation.
			if (obj instanceof AdapterUtils.Pic1Type3ViewHolder) {
				holder = (AdapterUtils.Pic1Type3ViewHolder) obj;
			} else {
				holder = new AdapterUtils.Pic1Type3ViewHolder();
				convertView = mInflater.inflate(R.layout.template_pic1_type3, null);
				initView(holder, convertView);
			}
		}
		// This null branch only hides views; the id lookup below is skipped when there are no
		// sub-items.
		if(items==null){
			holder.mViewPager.setVisibility(View.GONE);
			holder.mMasklayout.setVisibility(View.GONE);
		}else {
			holder.mViewPager.setVisibility(View.VISIBLE);
			holder.mMasklayout.setVisibility(View.VISIBLE);
		}
		int topImageWidth = ImageUtils.getTopImageWidth(context);
		int topImageHeight = ImageUtils.getTopImageHeight(context);
		// The pager is resized to the top-image dimensions on every bind.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(topImageWidth, topImageHeight);
		holder.mViewPager.setLayoutParams(params);
		int pos = 0;
		// When items is non-null its sub-item list must be non-null. The first bind for an id
		// stores 0; later binds read the stored value, so an id stored with 2 gives pos 2.
		if (items != null && items.getItems_sub().size() > 0) {
			String id = items.getItems_sub().get(0).getId();
			if (currentPos.get(id) == null) {
				currentPos.put(id, 0);
			} else {
				pos = currentPos.get(id);
			}
		}
		// With pos 2 the indicator reads "03"; pos 0 reads "01".
		holder.currentTv.setText("0"+(pos + 1));
		// A new adapter is built on every bind and receives items even when it is null.
		TopGalleryAdapter mAdapter = new TopGalleryAdapter(context, items);
		holder.mViewPager.setAdapter(mAdapter);
		if (items != null) {
			// A single page forces index 0 whatever was stored for the id.
			if (items.getItems_sub().size() == 1) {
				holder.mViewPager.setCurrentItem(0);
			} else {
				holder.mViewPager.setCurrentItem(pos);
			}
		}
		if (items != null && items.getItems_sub().size() > 0) {
			ArrayList<NewsItem> news = items.getItems_sub();
			if (news.size() > 1) {
				holder.mTipGroupLayout.setVisibility(View.VISIBLE);
			} else {
				holder.mTipGroupLayout.setVisibility(View.INVISIBLE);
			}
			
			// Counts below 10 get a leading zero: 7 pages show "07", 12 show "12".
			if (mAdapter.getPageCount() >= 10) {
				holder.countTv.setText(mAdapter.getPageCount()+"");
			} else {
				holder.countTv.setText("0" + mAdapter.getPageCount());
			}
			// The stored index is checked against the current list size before news.get(pos), so
			// an index larger than the list leaves the flag, title and page listener unbound.
			if (pos < news.size()) {
				if (news.get(pos).getRight_icon() != null
						&& news.get(pos).getRight_icon().size() > 0) {
					// Only the first right-icon entry is loaded, with false passed as the
					// Wi-Fi-only flag.
					ImageUtils.loadBitmapOnlyWifi2(((RightIcon) news.get(pos)
							.getRight_icon().get(0)).getIcon_url(),
							holder.mStatusFlag, false);
					holder.mStatusFlag.setVisibility(View.VISIBLE);
				} else {
					holder.mStatusFlag.setVisibility(View.GONE);
				}
				holder.mTitle.setText(news.get(pos).getTitle());
				holder.mViewPager.setOnPageChangeListener(new TopGalleryPageListener(
						context, mAdapter.getPageCount(), holder.currentTv,
						holder.countTv, holder.mStatusFlag, holder.mTitle,
						adapter, news));
			}
		} else {
			// Reached for null items or an empty list: the indicator is reset to "01" and the tip
			// group hidden.
			holder.currentTv.setText("01");
			holder.mTipGroupLayout.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Caches the pager, indicator texts, flag, title and the two layouts, then tags the row with
	 * the holder.
	 */
	private static void initView(AdapterUtils.Pic1Type3ViewHolder holder, View v) {
		holder.mViewPager = (ViewPager) v
				.findViewById(R.id.pic1_type3_viewPager);
		holder.currentTv = (TextView) v
				.findViewById(R.id.pic1_type3_gallery_text1);
		holder.countTv = (TextView) v
				.findViewById(R.id.pic1_type3_gallery_text2);
		holder.mStatusFlag = (ImageView) v
				.findViewById(R.id.pic1_type3_flag_text);
		holder.mTitle = (TextView) v.findViewById(R.id.pic1_type3_title);
		holder.mTipGroupLayout = (RelativeLayout) v.findViewById(R.id.pic1_type3_tip_group);
		holder.mMasklayout = (RelativeLayout) v.findViewById(R.id.pic1_type3_tab_mask);
		v.setTag(holder);
	}

}
