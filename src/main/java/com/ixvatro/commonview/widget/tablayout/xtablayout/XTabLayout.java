/*
 * A scrolling tab strip whose tabs are added one by one by the caller rather than taken from a
 * pager. Each Tab holds its text, tag, position and TextView. mTabs keeps the tabs in the same
 * order as the container's children, and mSelectedTab marks the one drawn bold with the indicator
 * beneath it. Tab.select, clicks and the first addTab all lead into selectTab. selectTab restyles
 * the old and new tab, scrolls the new one toward the center and, when asked, notifies the
 * listener.
 */
package com.ixvatro.commonview.widget.tablayout.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 不绑定ViewPager的横向滚动tab栏:由调用方newTab/addTab逐个添加,选中的标题加粗变色并画指示线。
 * 第一个加入的tab自动选中但不回调监听;Tab.select(false)同样只改选中状态、不回调。
 */
public class XTabLayout extends HorizontalScrollView {

	private static final int SELECT_COLOR = Color.parseColor("#FF333333");
	private static final int UNSELECT_COLOR = Color.parseColor("#FF999999");
	private static final int INDICATOR_COLOR = Color.parseColor("#FFE0302D");

	private final LinearLayout mTabsContainer;
	private final List<Tab> mTabs = new ArrayList<>();
	private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mIndicatorRect = new RectF();
	private final float mDensity;
	/**
	 * Null only when there are no tabs: the first addTab sets it, and only removeAllTabs clears
	 * it.
	 */
	private Tab mSelectedTab;
	private OnTabSelectedListener mListener;

	public XTabLayout(Context context) {
		this(context, null);
	}

	public XTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/** 不读取自定义属性,样式固定在代码里。 */
	public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mDensity = context.getResources().getDisplayMetrics().density;
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mIndicatorPaint.setColor(INDICATOR_COLOR);
	}

	/** 新建一个未加入的tab。 */
	public Tab newTab() {
		return new Tab(this);
	}

	/** 把tab加到末尾;它是第一个tab时自动选中(不回调监听)。 */
	public void addTab(Tab tab) {
		// Tabs created by another XTabLayout's newTab are rejected, since positions and views are
		// tracked per layout.
		if (tab.mParent != this) {
			throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
		}
		// Position equals the index in mTabs; for example, the third tab added gets 2. Single tabs
		// are never removed, so the position stays valid until removeAllTabs.
		tab.mPosition = mTabs.size();
		mTabs.add(tab);
		tab.mView = createTabView(tab);
		mTabsContainer.addView(tab.mView);
		if (mSelectedTab == null) {
			// Passing false selects the first tab without calling onTabSelected.
			selectTab(tab, false);
		} else {
			updateTabView(tab);
		}
	}

	public void removeAllTabs() {
		for (Tab tab : mTabs) {
			// Detached tabs get position -1 and no view. selectTab then ignores them, and setText
			// skips view updates.
			tab.mPosition = -1;
			tab.mView = null;
		}
		mTabs.clear();
		mTabsContainer.removeAllViews();
		// The selection is cleared without calling onTabUnselected.
		mSelectedTab = null;
		invalidate();
	}

	public int getTabCount() {
		return mTabs.size();
	}

	/** index越界时返回null。 */
	public Tab getTabAt(int index) {
		return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
	}

	/** 当前选中tab的位置,没有tab时为-1。 */
	public int getCurrentPosition() {
		return mSelectedTab == null ? -1 : mSelectedTab.mPosition;
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		mListener = listener;
	}

	/** 按各Tab当前的文字和选中状态刷新tab视图,requestLayout为true时重新布局。 */
	public void updateTabViews(boolean requestLayout) {
		for (Tab tab : mTabs) {
			updateTabView(tab);
		}
		if (requestLayout) {
			mTabsContainer.requestLayout();
		}
		invalidate();
	}

	private TextView createTabView(final Tab tab) {
		TextView view = new TextView(getContext());
		int padding = (int) (12 * mDensity + 0.5f);
		view.setPadding(padding, 0, padding, 0);
		view.setSingleLine();
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through select(true), so clicking the current tab reports onTabReselected.
				tab.select();
			}
		});
		return view;
	}

	private void updateTabView(Tab tab) {
		if (tab.mView == null) {
			return;
		}
		boolean selected = tab == mSelectedTab;
		tab.mView.setText(tab.mText);
		tab.mView.setSelected(selected);
		tab.mView.setTextColor(selected ? SELECT_COLOR : UNSELECT_COLOR);
		tab.mView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	}

	void selectTab(Tab tab, boolean notify) {
		// Ignores tabs from another layout and tabs not yet added or already removed.
		if (tab.mParent != this || tab.mPosition < 0) {
			return;
		}
		Tab old = mSelectedTab;
		if (old == tab) {
			if (notify && mListener != null) {
				mListener.onTabReselected(tab);
			}
			return;
		}
		mSelectedTab = tab;
		if (old != null) {
			updateTabView(old);
		}
		updateTabView(tab);
		scrollToTab(tab);
		invalidate();
		// The listener runs after the views are restyled. It hears onTabUnselected for the old tab
		// before onTabSelected for the new one.
		if (notify && mListener != null) {
			if (old != null) {
				mListener.onTabUnselected(old);
			}
			mListener.onTabSelected(tab);
		}
	}

	private void scrollToTab(Tab tab) {
		View view = tab.mView;
		if (view != null && view.getWidth() > 0) {
			// Centers the tab; for example, left 400, width 120 and view width 360 give a target
			// of 400 + 60 - 180 = 280.
			smoothScrollTo(view.getLeft() + view.getWidth() / 2 - getWidth() / 2, 0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Tab widths are 0 before the first layout and scrollToTab skips them, so this repeats the
		// scroll once sizes are known.
		if (changed && mSelectedTab != null) {
			scrollToTab(mSelectedTab);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		TextView view = mSelectedTab == null ? null : mSelectedTab.mView;
		if (view == null || view.getWidth() == 0) {
			return;
		}
		// The indicator width follows the measured title text and excludes the 12dp padding on
		// each side.
		float textWidth = view.getPaint().measureText(String.valueOf(view.getText()));
		float center = view.getLeft() + view.getWidth() / 2f;
		float height = 2 * mDensity;
		float bottom = getHeight() - getPaddingBottom();
		mIndicatorRect.set(center - textWidth / 2, bottom - height, center + textWidth / 2, bottom);
		canvas.drawRoundRect(mIndicatorRect, height / 2, height / 2, mIndicatorPaint);
	}

	/** tab选中状态变化的回调。 */
	public interface OnTabSelectedListener {

		void onTabSelected(Tab tab);

		void onTabUnselected(Tab tab);

		void onTabReselected(Tab tab);
	}

	/** 一个tab的数据:文字和调用方附带的tag。 */
	public static final class Tab {

		private final XTabLayout mParent;
		private CharSequence mText;
		private Object mTag;
		private int mPosition = -1;
		private TextView mView;

		Tab(XTabLayout parent) {
			mParent = parent;
		}

		public Tab setText(CharSequence text) {
			mText = text;
			// Before addTab the view is null; addTab applies the text later through updateTabView.
			if (mView != null) {
				mParent.updateTabView(this);
			}
			return this;
		}

		public CharSequence getText() {
			return mText;
		}

		public Tab setTag(Object tag) {
			mTag = tag;
			return this;
		}

		public Object getTag() {
			return mTag;
		}

		/** 在XTabLayout里的位置,未加入时为-1。 */
		public int getPosition() {
			return mPosition;
		}

		public boolean isSelected() {
			return mParent.mSelectedTab == this;
		}

		/** 选中并回调监听。 */
		public void select() {
			select(true);
		}

		/** 选中此tab;notify为false时只更新显示,不回调OnTabSelectedListener。 */
		public void select(boolean notify) {
			mParent.selectTab(this, notify);
		}
	}
}
