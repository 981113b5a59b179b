/*
 * Builds a bottom navigation bar entirely in code. setTabData copies the entities and creates one
 * equal-width vertical child per entry, with the icon ImageView at child index 0 and the title
 * TextView at index 1. updateTabSelection walks those children by index and styles each one from
 * mTabEntities, so the list and the child views must stay in the same order. A click either
 * selects the tab and reports onTabSelect, or reports onTabReselect when that tab is already
 * current. setCurrentTab changes the selection without notifying the listener.
 */
package com.ixvatro.commonview.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvatro.commonview.widget.tablayout.listener.CustomTabEntity;
import com.ixvatro.commonview.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 底部导航栏:每个tab是图标在上、标题在下的等宽竖排布局,全部在代码里创建。
 * 图标优先用CustomTabEntity里的网络地址(资源图标作占位),颜色能解析时用它,否则用默认颜色。
 */
public class CommonTabLayout extends LinearLayout {

	private static final int DEFAULT_SELECT_COLOR = Color.parseColor("#FFE0302D");
	private static final int DEFAULT_UNSELECT_COLOR = Color.parseColor("#FF999999");

	/**
	 * Holds its own copy of the entities, so later edits to the list passed to setTabData do not
	 * change the tabs until setTabData is called again.
	 */
	private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
	private int mCurrentTab;
	private OnTabSelectListener mListener;
	/** 发起过Glide加载后,切回资源图标前要先取消图标上的请求,免得晚到的网络图覆盖它。 */
	private boolean mUsedGlide;

	public CommonTabLayout(Context context) {
		this(context, null);
	}

	public CommonTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/** 不读取自定义属性,样式固定在代码里。 */
	public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(HORIZONTAL);
	}

	/** 设置tab数据并重建所有tab;当前选中位置越界时回到0。 */
	public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
		if (tabEntities == null || tabEntities.isEmpty()) {
			throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
		}
		mTabEntities.clear();
		mTabEntities.addAll(tabEntities);
		// Keeps the previous selection while the new data still has that index. For example, tab 2
		// stays selected when going from 4 entries to 3, but falls back to 0 when going to 2.
		if (mCurrentTab >= mTabEntities.size()) {
			mCurrentTab = 0;
		}
		removeAllViews();
		for (int i = 0; i < mTabEntities.size(); i++) {
			addView(createTab(i, mTabEntities.get(i)));
		}
		updateTabSelection();
	}

	public void setOnTabSelectListener(OnTabSelectListener listener) {
		mListener = listener;
	}

	/** 切换选中tab,只刷新样式,不回调监听。 */
	public void setCurrentTab(int currentTab) {
		// Before any data is set the list is empty, so any non-negative index is stored.
		// setTabData later applies it, or resets it to 0 if it is out of range.
		if (currentTab < 0 || (!mTabEntities.isEmpty() && currentTab >= mTabEntities.size())) {
			return;
		}
		mCurrentTab = currentTab;
		updateTabSelection();
	}

	public int getCurrentTab() {
		return mCurrentTab;
	}

	public int getTabCount() {
		return mTabEntities.size();
	}

	private View createTab(final int position, CustomTabEntity entity) {
		float density = getResources().getDisplayMetrics().density;
		LinearLayout tab = new LinearLayout(getContext());
		tab.setOrientation(VERTICAL);
		tab.setGravity(Gravity.CENTER);
		// Width 0 with weight 1 gives every tab an equal share of the bar's width.
		tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

		ImageView icon = new ImageView(getContext());
		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Converts 24dp to pixels with rounding; for example, density 2.75 gives 66.5, which
		// truncates to 66.
		int iconSize = (int) (24 * density + 0.5f);
		tab.addView(icon, new LayoutParams(iconSize, iconSize));

		TextView title = new TextView(getContext());
		title.setSingleLine();
		title.setGravity(Gravity.CENTER);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		title.setText(entity.getTabTitle());
		LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleLp.topMargin = (int) (3 * density + 0.5f);
		tab.addView(title, titleLp);

		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is fixed when the tab is created, and it matches the child index
				// because setTabData always rebuilds every child.
				if (mCurrentTab != position) {
					setCurrentTab(position);
					if (mListener != null) {
						mListener.onTabSelect(position);
					}
				} else if (mListener != null) {
					mListener.onTabReselect(position);
				}
			}
		});
		return tab;
	}

	private void updateTabSelection() {
		// Bounded by both counts, so it styles only the tabs that have both a view and an entity.
		for (int i = 0; i < getChildCount() && i < mTabEntities.size(); i++) {
			LinearLayout tab = (LinearLayout) getChildAt(i);
			CustomTabEntity entity = mTabEntities.get(i);
			boolean selected = i == mCurrentTab;
			tab.setSelected(selected);
			TextView title = (TextView) tab.getChildAt(1);
			title.setTextColor(selected
					? parseColor(entity.getTabCheckColor(), DEFAULT_SELECT_COLOR)
					: parseColor(entity.getTabUncheckColor(), DEFAULT_UNSELECT_COLOR));
			ImageView icon = (ImageView) tab.getChildAt(0);
			loadIcon(icon, selected ? entity.getTabSelectIconUrl() : entity.getTabUnSelectIconUrl(),
					selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
		}
	}

	/** 地址非空时用Glide加载,资源图标作为占位和失败图;否则直接显示资源图标。 */
	private void loadIcon(ImageView icon, String url, int resId) {
		if (!TextUtils.isEmpty(url)) {
			mUsedGlide = true;
			Glide.with(icon).load(url).placeholder(resId).error(resId).into(icon);
			return;
		}
		// mUsedGlide is never reset. After the first URL load, every resource-only load first
		// clears any request still pending on that icon.
		if (mUsedGlide) {
			Glide.with(icon).clear(icon);
		}
		icon.setImageResource(resId);
	}

	private static int parseColor(String color, int defaultColor) {
		if (TextUtils.isEmpty(color)) {
			return defaultColor;
		}
		try {
			return Color.parseColor(color);
		} catch (RuntimeException e) {
			return defaultColor;
		}
	}
}
