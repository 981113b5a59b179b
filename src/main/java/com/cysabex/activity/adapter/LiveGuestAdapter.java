/*
 * Pages a list of guests through a ViewPager, four per page, and draws one dot indicator per page
 * in an external LinearLayout. setDatas must run first: it fixes the page count, inflates one page
 * view per page into viewList and rebuilds the dots, while instantiateItem only fills and attaches
 * the prebuilt view for a position. Each filled slot forwards its guest's image URL, name and
 * intro to the registered GuestClickCallBack. Whether images load only on Wi-Fi is read from
 * settings once, at construction.
 */
package com.cysabex.activity.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.widget.RoundImageView;
import com.cysabex.entry.Guest;
import com.cysabex.manager.SettingManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 每四个view一组 代表4个数据元素
 * 数据为null的不显示该view
 */
public class LiveGuestAdapter extends PagerAdapter {
	/**
	 * Prebuilt page views indexed by page position, replaced as a whole by setDatas.
	 */
	private List<View> viewList;
	private Context context;
	private LayoutInflater inflater;
	private List<Guest> datas;
	private LinearLayout indicatorLayout;
	private List<ImageView> indicators;
	private boolean isOnlyWifi;
	private GuestClickCallBack callBack;
	
	public LiveGuestAdapter(Context context , LayoutInflater inflater, LinearLayout indicatorLayout){
		this.inflater = inflater;
		this.context = context;
		this.datas = new ArrayList<Guest>();
		this.viewList = new ArrayList<View>();
		this.isOnlyWifi = SettingManager.getWifiDownloadImage(context); 
		this.indicatorLayout = indicatorLayout;
		this.indicators = new ArrayList<ImageView>();
	}
	
	/**
	 * Ceiling of size/4: 8 guests give 2 pages, 9 give 2 full pages plus 1 partial, so 3, and 0
	 * guests give 0.
	 */
	@Override
	public int getCount() {
		int size = datas.size();
		int y = size %4;
		if(y == 0){
			return  size/4;
		}else{
			int full = size/4;
			return full+1;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	/**
	 * POSITION_NONE makes the ViewPager drop and re-instantiate every page on
	 * notifyDataSetChanged, which matters because setDatas replaces all page views.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	 

	@Override
	public void destroyItem(View container, int position, Object object) {
		if(viewList!=null && viewList.size() > 0){
			((ViewPager)container).removeView((View) object);
		}
		
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = null;
		if(CheckUtils.isNoEmptyList(viewList)){
			view = viewList.get(position);
			try {
				((ViewPager)container).addView(view, 0);
				RelativeLayout layout1 = (RelativeLayout) view.findViewById(R.id.guest_layout1);
				RelativeLayout layout2 = (RelativeLayout) view.findViewById(R.id.guest_layout2);
				RelativeLayout layout3 = (RelativeLayout) view.findViewById(R.id.guest_layout3);
				RelativeLayout layout4 = (RelativeLayout) view.findViewById(R.id.guest_layout4);
				RoundImageView image1 = (RoundImageView) view.findViewById(R.id.guest_image1);
				RoundImageView image2 = (RoundImageView) view.findViewById(R.id.guest_image2);
				RoundImageView image3 = (RoundImageView) view.findViewById(R.id.guest_image3);
				RoundImageView image4 = (RoundImageView) view.findViewById(R.id.guest_image4);
				TextView name1 = (TextView) view.findViewById(R.id.guest_name1);
				TextView name2 = (TextView) view.findViewById(R.id.guest_name2);
				TextView name3 = (TextView) view.findViewById(R.id.guest_name3);
				TextView name4 = (TextView) view.findViewById(R.id.guest_name4);
				ImageView line1 = (ImageView) view.findViewById(R.id.guest_line1);
				ImageView line2 = (ImageView) view.findViewById(R.id.guest_line2);
				ImageView line3 = (ImageView) view.findViewById(R.id.guest_line3);
				name1.setTextColor(context.getResources().getColor(R.color.gov_txt_gray));
				name2.setTextColor(context.getResources().getColor(R.color.gov_txt_gray));
				name3.setTextColor(context.getResources().getColor(R.color.gov_txt_gray));
				name4.setTextColor(context.getResources().getColor(R.color.gov_txt_gray));
				// Page p covers data indices 4p through 4p+3; with 9 guests page 2 covers 8 to 11,
				// where only index 8 exists, so slot 0 is filled and slots 1 to 3 are left
				// untouched.
				int dataIndex = position *4;
				int len= 4;
				for(int i=0;i<len; i++){
					int index = dataIndex +i;
					if(index < datas.size()){
						Guest guest = datas.get(index);
						// Null guests and indices past the end set nothing, so those slots keep
						// the visibility defined in live_guest_item.
						if(guest!=null){
							// Held in final locals so each click listener captures this guest's
							// values.
							final String imgUrl = guest.getImg();
							final String name = guest.getName();
							final String desc = guest.getIntro();
							switch (i) {
							case 0:
								layout1.setVisibility(View.VISIBLE);
								ImageUtils.loadBitmapOnlyWifi(imgUrl, image1,isOnlyWifi,R.drawable.sliding_account_avatar);
								name1.setText(name);
								// A separator is shown only after a filled slot; the fourth slot
								// has no separator.
								line1.setVisibility(View.VISIBLE);
								layout1.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(callBack != null){
											callBack.guestItemClick(imgUrl,name,desc);
										}
									}
								});
								break;
							case 1:
								layout2.setVisibility(View.VISIBLE);
								ImageUtils.loadBitmapOnlyWifi(imgUrl, image2,isOnlyWifi,R.drawable.sliding_account_avatar);
								name2.setText(name);
								line2.setVisibility(View.VISIBLE);
								layout2.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(callBack != null){
											callBack.guestItemClick(imgUrl,name,desc);
										}
									}
								});
								break;
							case 2:
								layout3.setVisibility(View.VISIBLE);
								ImageUtils.loadBitmapOnlyWifi(imgUrl, image3,isOnlyWifi,R.drawable.sliding_account_avatar);
								name3.setText(name);
								line3.setVisibility(View.VISIBLE);
								layout3.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(callBack != null){
											callBack.guestItemClick(imgUrl,name,desc);
										}
									}
								});
								break;
							case 3:
								layout4.setVisibility(View.VISIBLE);
								ImageUtils.loadBitmapOnlyWifi(imgUrl, image4,isOnlyWifi,R.drawable.sliding_account_avatar);
								name4.setText(name);
								layout4.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(callBack != null){
											callBack.guestItemClick(imgUrl,name,desc);
										}
									}
								});
								break;
							}
						}
					}
				}
			} catch (Exception ignore) {
			}
		}
		return view;
	}

	/**
	 * Replaces the data and, for a non-empty list, rebuilds the page views and indicator dots; for
	 * an empty list viewList and the dots stay as they were, but getCount then reports 0 pages.
	 * Example: 5 guests give 2 pages and two 10x10 dots with 5-pixel side margins, the first
	 * selected and the indicator row visible.
	 */
	public void setDatas(List<Guest> guests){
		this.datas = guests;
		if(CheckUtils.isNoEmptyList(guests)){
			int viewCount = getCount();
			viewList = new ArrayList<View>();
			indicatorLayout.removeAllViews();
			indicators.clear();
			// A single page hides the dots with INVISIBLE, which still reserves the row's space.
			if(viewCount == 1){
				indicatorLayout.setVisibility(View.INVISIBLE);
			}else if(viewCount > 1){
				indicatorLayout.setVisibility(View.VISIBLE);
			}
			for(int i=0;i< viewCount;i++){
				View view = inflater.inflate(R.layout.live_guest_item, null);
				viewList.add(view);
				ImageView item = new ImageView(context);
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(10, 10);
				params.setMargins(5, 0, 5, 0);
				item.setLayoutParams(params);
				indicatorLayout.addView(item);
				indicators.add(item);
				if(i == 0){
					item.setBackgroundResource(R.drawable.point_select);
				}else{
					item.setBackgroundResource(R.drawable.point_unselect);
				}
			}
		}
		this.notifyDataSetChanged();
	}
	
	public List<Guest> getDatas(){
		return datas;
	}

	public List<ImageView> getIndicators() {
		return indicators;
	}
	
	/**
	 * Returns 0 when CheckUtils reports the indicator list empty.
	 */
	public int getIndicatorSize(){
		return CheckUtils.isNoEmptyList(indicators)?indicators.size():0;
	}

	public void setCallBack(GuestClickCallBack callBack) {
		this.callBack = callBack;
	}

	public GuestClickCallBack getCallBack() {
		return callBack;
	}
	
	/**
	 * Receives the clicked guest's image URL, name and intro, in that order.
	 */
	public interface GuestClickCallBack{
		public void guestItemClick(String headPicUrl,String title, String briefIntroduction);
	}
}
