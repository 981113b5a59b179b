/*
 * Keeps a gallery's caption area in step with its ViewPager. When a page is selected,
 * onPageSelected maps the pager position onto the news list with a modulo. It then records that
 * index in Pic1Type3Template.currentPos and refreshes the counter texts, status icon and title
 * from the matching item.
 */
package com.cysabex.activity.listener;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.activity.adapter.NewsSingleItemAdapter;
import com.cysabex.activity.adapter.template.Pic1Type3Template;
import com.cysabex.entry.NewsItem;
import com.cysabex.entry.RightIcon;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.ArrayList;

public class TopGalleryPageListener implements ViewPager.OnPageChangeListener {
	int pageCount = 0;
	TextView currentTv;
	TextView countTv;
	ImageView mStatusFlag;
	TextView mTitle;
	NewsSingleItemAdapter adapter;
	ArrayList<NewsItem> news;

	public TopGalleryPageListener(Context context, int pageCount,TextView currentTv,TextView countTv,ImageView mStatusFlag,TextView mTitle,NewsSingleItemAdapter adapter,ArrayList<NewsItem> news) {
		this.pageCount = pageCount;
		this.currentTv = currentTv;
		this.countTv = countTv;
		this.mStatusFlag = mStatusFlag;
		this.mTitle = mTitle;
		this.adapter = adapter;
		this.news = news;
	}

	// 滑动状态改变时调用
	@Override
	public void onPageScrollStateChanged(int arg0) {

		// Requires pageCount to be non-zero; a zero count makes this modulo throw
		// ArithmeticException.
		int newPosition = arg0 % pageCount;

	}

	// 当前页面被滑动时调用
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	// 当页面跳转完毕时调用
	@Override
	public void onPageSelected(int arg0) {
		// The modulo wraps large pager positions: with pageCount 5, position 12 maps to index 2
		// and shows "03". The news list must hold at least pageCount items.
		int newPosition = arg0 % pageCount;
		// The index is stored under the first item's id, so each gallery keeps its own current
		// page.
		Pic1Type3Template.currentPos.put(news.get(0).getId(), newPosition);
		// Numbers under 10 get a leading zero: index 8 shows "09", while index 9 shows "10".
		if((newPosition+1)>=10){
			currentTv.setText(newPosition+1+"");
		}else{
			currentTv.setText("0"+(newPosition+1));
		}
		if(pageCount>=10){
			countTv.setText(pageCount+"");
		}else{
			countTv.setText("0"+pageCount);
		}
		// Only the first right icon is loaded. An item with no icons hides the flag, so a flag
		// left over from the previous page is not shown.
		if(news.get(newPosition)!=null&&news.get(newPosition).getRight_icon()!=null
				&&news.get(newPosition).getRight_icon().size()>0){
			mStatusFlag.setVisibility(View.VISIBLE);
			ImageUtils.loadBitmapOnlyWifi2(((RightIcon) news.get(newPosition).getRight_icon().get(0)).getIcon_url(), mStatusFlag,false);
		}else{
			mStatusFlag.setVisibility(View.GONE);
		}
		mTitle.setText(news.get(newPosition).getTitle());
	}

}
