/*
 * A banner carousel that shows one image per news item in a pager, with a page counter, a title
 * and an optional status icon, and can advance pages on a timer. setData builds the url list from
 * the items, installs the adapter and restores the last page shown for the same list from a shared
 * static map. When cycling, the url list is padded with a copy of the last item before the items
 * and a copy of the first item after them. A handler and a runnable form the timer loop, each
 * handled message re-posting the runnable. Page callbacks map padded pager pages back to item
 * indices and jump off the padding copies once scrolling goes idle. setCycle and setWheel must be
 * called before setData for the padding to be built.
 */
package com.cysabex.activity.widget.cycleviewpager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.ixvatro.commonview.widget.cycle.BaseViewPager;
import com.ixvatro.commonview.widget.cycle.CycleViewPagerHandler;
import com.cysabex.base.App;
import com.cysabex.entry.NewsItem;
import com.cysabex.entry.RightIcon;
import com.cysabex.manager.SettingManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 轮播控件
 */
@SuppressLint("NewApi")
public class CycleViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {
	
	/**
	 * Last shown item index per list, keyed by the id of the list's first item; being static, it
	 * is shared by every carousel and outlives the view.
	 */
	public static Map<String, Integer> currentPos = new HashMap<String, Integer>();
	private Context context;
	private ImageView mStatusFlag;

	private RelativeLayout topLayout, tipsLayout;
	private BaseViewPager parentViewPager;
	private TextView tip1;
	private TextView tip2;
	private TextView title;
	private List<String> imageUrls = new ArrayList<String>();
	private ImageCycleViewListener mImageCycleViewListener;
	/**
	 * Auto-advance interval in milliseconds; the runnable also derives its quiet window after a
	 * user swipe from it.
	 */
	private int time = 5000;
	private int currentPosition = 0;
	private boolean isScrolling = false;
	private boolean isCycle = false;
	private boolean isWheel = false;
	/**
	 * Time of the last idle scroll state or auto-advance, used by the runnable to hold off
	 * advancing right after the user swipes.
	 */
	private long releaseTime = 0;
	private CycleViewPagerHandler handler;
	private BaseViewPager viewPager;
	/**
	 * Message codes for the handler: WHEEL advances a page, WHEEL_WAIT only re-schedules the
	 * runnable.
	 */
	private int WHEEL = 100;
	private int WHEEL_WAIT = 101;
	/**
	 * Height-to-width ratio of the pager; 9/16 gives a 1080 px wide image a height of 607 px.
	 */
	private float ratio = 9 / 16f;
	private ArrayList<NewsItem> infos;
	/**
	 * Real item count, excluding the two padding pages when cycling.
	 */
	private int length;
	private View mainLayout;

	/**
	 * 滚动图片点击事件
	 */
	public static interface ImageCycleViewListener {

		/**
		 * 单击图片事件
		 * @param info
		 * @param postion
		 * @param imageView
		 */
		public void onImageClick(NewsItem info, int postion, View imageView);
	}

	/**
	 * 轮播（自动、手动）
	 */
	final Runnable runnable = new Runnable() {
		public void run() {
			// The context is cast to Activity, so the view needs an Activity context; once the
			// activity finishes nothing is posted, which ends the loop.
			if (context != null && !((Activity) context).isFinishing()) {
				if (isWheel) {
					long now = System.currentTimeMillis();
					// 检测上一次触击至今是否已超过（切换时间 - 500ms），否则不滑动
					if (now - releaseTime > (time - 500)) {
						// 发送滑动Message
						handler.sendEmptyMessage(WHEEL);
					} else {
						// 发送一个空白handler(Message)，以延续轮播
						handler.sendEmptyMessage(WHEEL_WAIT);
					}
				}

			}
		}
	};

	/**
	 * 初始化布局及轮播Handler
	 */
	@SuppressLint("HandlerLeak")
	public void initLayout() {
		isOnlyWifi = SettingManager.getWifiDownloadImage(context);
		mainLayout = LayoutInflater.from(context).inflate(R.layout.view_cycle_viewpager_contet, null);
		addView(mainLayout);
		viewPager = (BaseViewPager) mainLayout.findViewById(R.id.base_viewPager);
		topLayout = (RelativeLayout) mainLayout.findViewById(R.id.pic1_type3_layout);
		tipsLayout = (RelativeLayout) mainLayout.findViewById(R.id.pic1_type3_tip_group);
		tip1 = (TextView) mainLayout.findViewById(R.id.pic1_type3_gallery_text1);
		tip2 = (TextView) mainLayout.findViewById(R.id.pic1_type3_gallery_text2);
		mStatusFlag = (ImageView)mainLayout.findViewById(R.id.pic1_type3_flag_text);
		title = (TextView) mainLayout.findViewById(R.id.pic1_type3_title);	
		// When the app's current id is "5" the banner is flatter: at 1080 px wide the height
		// becomes 405 px.
		if ("5".equals(App.getInstance().getCurrentId())) {
			ratio = 0.375f;
		}
		int width = ImageUtils.getTopImageWidth(context);
		int height = (int)(width * ratio);
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(width, height);
		viewPager.setLayoutParams(layout);
		// Every handled message re-posts the runnable after time ms, which keeps auto-play going;
		// removeCallbacks first stops two loops from stacking.
		handler = new CycleViewPagerHandler(context) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int size = imageUrls.size();
				if (msg.what == WHEEL && size != 0) {
					// No advance while the user is dragging, but the timer still restarts.
					if (!isScrolling) {
						int max = size + 1;
						// With padded size 5 and current page 3, the next page is 4, the copy of
						// the first item, which onPageSelected maps back to page 1.
						int position = (currentPosition + 1) % size;
						viewPager.setCurrentItem(position, true);
						if (position == max) {
							viewPager.setCurrentItem(1, false);
						}
					}
					releaseTime = System.currentTimeMillis();
					CycleViewPager.this.handler.removeCallbacks(runnable);
					CycleViewPager.this.handler.postDelayed(runnable, time);
				} else if (msg.what == WHEEL_WAIT && size != 0) {
					CycleViewPager.this.handler.removeCallbacks(runnable);
					CycleViewPager.this.handler.postDelayed(runnable, time);
				}
			}
		};

	}

	

	private boolean isOnlyWifi;
	private ViewPagerAdapter adapter;
	
	/**
	 * Builds the url list from the items' covers using the current cycle setting, then hands off
	 * to the full setData.
	 */
	public void setData(ArrayList<NewsItem> lists,ImageCycleViewListener imageCycleViewListener){
		List<String> imageUrls = initImageUrls(lists);
		setData(imageUrls, lists, imageCycleViewListener);
	}
	
	/**
	 * 装填数据
	 * @param imageUrls
	 * @param lists
	 * @param imageCycleViewListener
	 */
	public void setData(List<String> imageUrls,ArrayList<NewsItem> lists,ImageCycleViewListener imageCycleViewListener){
		setData(imageUrls, lists, imageCycleViewListener, 0);
	}
	
	/**
	 * 装填数据
	 * @param imageUrls
	 * @param lists
	 * @param imageCycleViewListener
	 */
	public void setData(List<String> imageUrls,ArrayList<NewsItem> lists,ImageCycleViewListener imageCycleViewListener,int showPosition){
		this.mImageCycleViewListener = imageCycleViewListener;
		// An empty item list leaves the current content as it is; only the click listener is
		// replaced.
		if(CheckUtils.isEmptyList(lists)) return;
		this.infos = lists;
		this.imageUrls.clear();
		// No urls hides the whole banner.
		if (imageUrls.size()==0) {
			topLayout.setVisibility(View.GONE);
			return;
		}
		this.imageUrls = imageUrls;
		int ivSize = imageUrls.size();
		tip1.setText("");
		// Counter total: a padded size of 5 with cycling gives 3, shown as "03".
		int p = ivSize;
		length = p;
		if(isCycle){
			p -= 2;
			length -= 2;
		}
		if (p < 10) {
			tip2.setText("0" + p);
		} else {
			tip2.setText("" + p);
		}
		// A single item hides the page counter.
		if (length <=1) {
			tipsLayout.setVisibility(View.GONE);
		}else{
			tipsLayout.setVisibility(View.VISIBLE);
		}
		adapter = new ViewPagerAdapter();
		int pos = 0;
		// Restores the position saved under this list's first item id, falling back to 0 when it
		// is outside the list.
		String id = lists.get(0).getId();
		if(currentPos.get(id)!=null){
			pos = currentPos.get(id);
		}
		if(pos < 0 || pos >= lists.size()){
			pos = 0;
		}
		setIndicator(pos);
		// pos is read from the saved map and kept within this list's size above.
		NewsItem info = lists.get(pos);
		title.setText(info.getTitle());
		if(CheckUtils.isNoEmptyList(info.getRight_icon())){
			ImageUtils.loadBitmapOnlyWifi2(info.getRight_icon().get(0).getIcon_url(), mStatusFlag, false);
			mStatusFlag.setVisibility(View.VISIBLE);
		}else{
			mStatusFlag.setVisibility(View.GONE);
		}
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(CycleViewPager.this);
		viewPager.setAdapter(adapter);
		if(pos < 0 || pos >= ivSize){
			pos = 0;
		}
		// pos is an item index; with cycling, the pager page is one higher because page 0 holds
		// the padding copy.
		if (isCycle) {
			viewPager.setCurrentItem(pos + 1);
		}else{
			viewPager.setCurrentItem(pos);
		}
		refreshData();
		// Auto-play starts only with more than one real item.
		if (isWheel && length > 1) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, time);
		}
	}
	
	/**
	 * With cycling, items A, B, C become [C, A, B, C, A], so swiping past either end lands on a
	 * copy; a missing cover becomes an empty string, keeping indices aligned with the items.
	 */
	private List<String> initImageUrls(List<NewsItem> lists){
		List<String> imageUrls = new ArrayList<String>();
		if(CheckUtils.isEmptyList(lists)) return imageUrls;
		int size = lists.size();
		// A single item turns cycling off for this instance, which also affects later setData
		// calls.
		if(size == 1){
			if(CheckUtils.isNoEmptyStr(lists.get(0).getCover())){
				imageUrls.add(lists.get(0).getCover());
			}else{
				imageUrls.add("");
			}
			setCycle(false);
			return imageUrls;
		}
			
		if(isCycle){
			if(CheckUtils.isNoEmptyStr(lists.get(size-1).getCover())){
				imageUrls.add(lists.get(size-1).getCover());
			}else{
				imageUrls.add("");
			}
		}
		for (int i = 0; i < size; i++) {
			if(CheckUtils.isNoEmptyStr(lists.get(i).getCover())){
				imageUrls.add(lists.get(i).getCover());
			}else{
				imageUrls.add("");
			}	
		}
		if(isCycle){
			if(CheckUtils.isNoEmptyStr(lists.get(0).getCover())){
				imageUrls.add(lists.get(0).getCover());
			}else{
				imageUrls.add("");
			}
		}
		return imageUrls;
	}
	
	/**
	 * 是不是循环
	 * @param isCycle
	 */
	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}
	
	public boolean isCycle() {
		return isCycle;
	}

	/**
	 * 是不是自转
	 * @param isWheel
	 */
	public void setWheel(boolean isWheel) {
		this.isWheel = isWheel;
		// Before any data is set, turning auto-play on or off also turns cycling on, so setData
		// builds the padded url list.
		if (adapter == null) {
			isCycle = true;
		}
		// length is zero until setData runs; setData then starts the timer itself.
		if (isWheel && length > 1) {
			handler.postDelayed(runnable, time);
		}
	}

	public boolean isWheel() {
		return isWheel;
	}

	/**
	 * 轮播切换时间（毫秒）
	 */
	public void setTime(int time) {
		this.time = time;
	}

	/**
	 * 视图比例
	 */
	private void setRatio(float ratio) {
		int width = ImageUtils.getTopImageWidth(context);
		int height = (int)(width * ratio);
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(width, height);
		viewPager.setLayoutParams(layout);
	}
	
	public void refreshData(){
		if (adapter!=null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 构造方法
	 * @param context
	 */
	public CycleViewPager(Context context) {
		super(context);
		this.context = context;
		initLayout();
	}

	/**
	 * 构造方法
	 * @param context
	 * @param attrs
	 */
	public CycleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout();
	}

	/**
	 * 构造方法
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public CycleViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initLayout();
	}
	
	
	/**
	 * 隐藏控件
	 */
	public void hide(){
		topLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 得到viewpager
	 * @return
	 */
	public BaseViewPager getViewPager(){
		return viewPager;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// The states are ViewPager's dragging (1), idle (0) and settling (2).
		switch (state) {
			case 1:// 手势拖动中
				isScrolling = true;
				break;
			case 0:// 空闲
			if (parentViewPager!=null) {
				parentViewPager.setScrollable(true);
			}
				releaseTime = System.currentTimeMillis();
			// Once idle, snaps without animation to currentPosition, which onPageSelected may have
			// moved off a padding page; the idle case then falls through to clear isScrolling.
			viewPager.setCurrentItem(currentPosition, false);
			case 2:// 自动滑动定位中
			default:
				isScrolling = false;
				break;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Index of the last padded page: with [C, A, B, C, A] max is 4, so page 0 maps to page 3
		// (item C) and page 4 to page 1 (item A), and the item index is the page minus one.
		int max = imageUrls.size()-1;
		int pos = arg0;
		currentPosition = arg0;
		if (isCycle) {
			if (arg0 == 0) {
				currentPosition = max - 1;
			} else if (arg0 == max) {
				currentPosition = 1;
			}
			pos = currentPosition - 1;
		}
		setIndicator(pos);
		NewsItem info = infos.get(pos);
		title.setText(info.getTitle());
		if(CheckUtils.isNoEmptyList(info.getRight_icon())){
			ImageUtils.loadBitmapOnlyWifi2(info.getRight_icon().get(0).getIcon_url(), mStatusFlag, false);
			mStatusFlag.setVisibility(View.VISIBLE);
		}else{
			mStatusFlag.setVisibility(View.GONE);
		}
	}

	public void setScrollable(boolean isScrollable) {
		viewPager.setScrollable(isScrollable);
	}

	public int getCurrentPostion() {
		return currentPosition;
	}

	private class ViewPagerAdapter extends PagerAdapter {

		public ViewPagerAdapter() {
		}

		@Override
		public int getCount() {
			// Counts the padding pages too, so the pager has two extra pages when cycling.
			return imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View paramView, Object paramObject) {
			return paramView == paramObject;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		

		@Override
		public View instantiateItem(ViewGroup paramViewGroup, int paramInt) {
			String url = imageUrls.get(paramInt);
			final View v = getImageView(url, context);
			if (mImageCycleViewListener != null) {
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View paramView) {
						// Uses the selected page rather than this view's own position; with
						// cycling, it drops the leading padding page to get the item index.
						if (isCycle) {
							mImageCycleViewListener.onImageClick(infos.get(currentPosition-1), currentPosition-1, v);
						}else{
							mImageCycleViewListener.onImageClick(infos.get(currentPosition), currentPosition, v);
						}
						
					}
				});
			}
			paramViewGroup.addView(v);
			return v;
		}
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes each notifyDataSetChanged from refreshData destroy and rebuild
			// every page.
			return PagerAdapter.POSITION_NONE;
		}
	}

	/**
	 * 设置页码指示，并记录当前位置
	 * @param position
	 */
	private void setIndicator(int position) {
		int p = position;
		
		// Only positions within the real item count update the counter and the saved position:
		// index 0 shows "01" and is stored under the first item's id.
		if (length > p) {
			p += 1;
			if (p < 10) {
				tip1.setText("0" + p);
			} else {
				tip1.setText("" + p);
			}
			currentPos.put(infos.get(0).getId(), position);
		}else{
			tip1.setText("0"+1);
		}
		
		
	}
	

	/**
	 * The parent pager is kept so onPageScrollStateChanged can re-enable it once scrolling
	 * goes idle.
	 */
	public void disableParentViewPagerTouchEvent(BaseViewPager parentViewPager) {
		this.parentViewPager = parentViewPager;
		if (parentViewPager!=null) {
			parentViewPager.setScrollable(false);
		}
	}
	
	/**
	 * 得到图片
	 * @param url
	 * @param context
	 * @return
	 */
	private View getImageView(String url, Context context){
		View view = LayoutInflater.from(context).inflate(R.layout.template_pics_one, null);
		ImageView iv = (ImageView) view.findViewById(R.id.pics_one_img);
		// isOnlyWifi is the setting read in initLayout; the default drawable is passed along with
		// the cover url.
		ImageUtils.loadBitmapOnlyWifi(url, iv, isOnlyWifi,R.drawable.change_pic_default_top_picture);
		return view;
	}

	
}
