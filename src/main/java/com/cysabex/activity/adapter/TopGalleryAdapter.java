/*
 * Shows a swipeable row of cover images, one page per NewsItem in the Items sub-list. initData
 * builds two parallel lists, one page view and one cover URL per item, so index i in each matches
 * item i. instantiateItem maps any pager position onto those lists, loads the image and binds a
 * click listener for that item. setRefreshImgList swaps in new Items and rebuilds both lists.
 */
package com.cysabex.activity.adapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;
import com.cysabex.manager.SettingManager;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.ArrayList;

public class TopGalleryAdapter extends PagerAdapter {

	private LayoutInflater mInflater;
	private Items items;
	ArrayList<View> viewList;
	ArrayList<String> urlList;
	private BaseActivity context;
	/**
	 * Read once in the constructor, so a later change to the setting is not seen here.
	 */
	private boolean isOnlyWifi;

	public TopGalleryAdapter(BaseActivity context, Items items) {
		this.mInflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		viewList = new ArrayList<View>();
		urlList = new ArrayList<String>();
		isOnlyWifi = SettingManager.getWifiDownloadImage(context);
		initData();
	}

	public void setRefreshImgList(Items items) {
		this.items = items;
		initData();
		notifyDataSetChanged();
	}

	private void initData() {
		viewList = new ArrayList<View>();
		urlList = new ArrayList<String>();
		if (null != items) {
			ArrayList<NewsItem> news = items.getItems_sub();
			int size = news.size();
			for (int i = 0; i < size; i++) {
				viewList.add(mInflater.inflate(R.layout.template_pics_one, null));
				urlList.add(news.get(i).getCover());
			}
		}
	}

	/**
	 * Gives the real item count, unlike getCount, which can return Integer.MAX_VALUE. It is zero
	 * when items is null or has no sub-items.
	 */
	public int getPageCount() {
		if (items != null && items.getItems_sub().size() > 0)
			return items.getItems_sub().size();
		else
			return 0;
	}

	public int getCount() {
		// more than one page scrolls endlessly
		if (items != null && items.getItems_sub().size() > 0) {
			if (items.getItems_sub().size() > 1)
				return Integer.MAX_VALUE;
			else
				return 1;
		} else
			return 0;
	}

	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * POSITION_NONE makes the pager re-create every page after notifyDataSetChanged, so pages from
	 * a replaced list are not reused.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	/**
	 * Every object handed out comes from viewList, so views in the current list stay attached.
	 * Only views left over from a list replaced by setRefreshImgList are removed.
	 */
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		if (!viewList.contains(arg2)) {
			((ViewPager) arg0).removeView((View) arg2);
		}
	}

	@Override
	public Object instantiateItem(View arg0, final int arg1) {
		if (null != viewList && viewList.size() > 0) {
			try {
				// Wraps the position onto the real pages. With 3 items, position 7 gives index 1,
				// so it uses the same view, URL and NewsItem as position 1.
				int index = arg1 % viewList.size();
				View view = viewList.get(index);
				((ViewPager) arg0).addView(view, 0);
				ImageView iv = (ImageView) view.findViewById(R.id.pics_one_img);
				ImageUtils.loadBitmapOnlyWifi(urlList.get(index), iv, isOnlyWifi, R.drawable.change_pic_default);
				NewsItem item = items.getItems_sub().get(index);
				view.setOnClickListener(new NewsListItemClickListener(context, null, item));
			} catch (Exception e) {
			}
			return viewList.get(arg1 % viewList.size());
		}
		return null;
	}
}
