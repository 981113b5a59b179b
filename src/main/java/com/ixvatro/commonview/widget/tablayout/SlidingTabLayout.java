/*
 * A horizontally scrolling title strip kept in step with a ViewPager. bind registers this view as
 * the pager's page-change listener, and notifyDataSetChanged rebuilds one FrameLayout per page,
 * each wrapping a single TextView at child index 0. Page events drive two kinds of state.
 * onPageSelected calls updateTabSelection, which restyles the titles and records mCurrentTab.
 * onPageScrolled records mScrollPosition and mScrollOffset, which scrollToCurrentTab uses to
 * center the strip and onDraw uses to slide the indicator between neighbouring tabs. Clicks change
 * the pager's item, and the styling then follows from the resulting onPageSelected.
 */
package com.ixvatro.commonview.widget.tablayout;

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
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvatro.commonview.widget.tablayout.listener.OnSlidingTablistener;
import com.ixvatro.commonview.widget.tablayout.listener.OnTabSelectListener;

/**
 * 与ViewPager联动的可横向滚动标题栏。标题来自setViewPager传入的数组,或取adapter的getPageTitle;
 * 选中标题加粗变色,下方指示线随页面滑动移动,选中的tab尽量滚到中间。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private static final int SELECT_COLOR = Color.parseColor("#FF333333");
	private static final int UNSELECT_COLOR = Color.parseColor("#FF999999");
	private static final int INDICATOR_COLOR = Color.parseColor("#FFE0302D");

	private final LinearLayout mTabsContainer;
	private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mIndicatorRect = new RectF();
	private final float mDensity;

	private ViewPager mViewPager;
	private String[] mTitles;
	private int mCurrentTab;
	/** 指示线的位置:当前滑动所在页及偏移,由onPageScrolled更新。 */
	private int mScrollPosition;
	private float mScrollOffset;
	/**
	 * Mirrors the pager's scroll state. updateTabSelection moves the indicator straight to the
	 * selected tab only while this is idle; during a drag or settle it leaves the indicator to
	 * onPageScrolled.
	 */
	private int mPagerState = ViewPager.SCROLL_STATE_IDLE;
	/**
	 * Zero or less means each tab wraps its title plus 12dp of padding per side. A positive value
	 * gives every tab that fixed pixel width with no padding.
	 */
	private float mTabWidth;
	private OnTabSelectListener mListener;
	private OnSlidingTablistener mSlidingListener;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/** 不读取自定义属性,样式固定在代码里。 */
	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mDensity = context.getResources().getDisplayMetrics().density;
		// Stretches the tab container to the full width whenever all tabs together are narrower
		// than this view.
		setFillViewport(true);
		// Scroll views are ViewGroups and skip onDraw by default; clearing that flag lets onDraw
		// paint the indicator.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mIndicatorPaint.setColor(INDICATOR_COLOR);
	}

	/** 绑定ViewPager,标题取adapter的getPageTitle;adapter必须先设置好。 */
	public void setViewPager(ViewPager vp) {
		bind(vp, null);
	}

	/** 绑定ViewPager并使用给定标题,标题个数必须等于页数。 */
	public void setViewPager(ViewPager vp, String[] titles) {
		if (titles == null || titles.length == 0) {
			throw new IllegalStateException("Titles can not be EMPTY !");
		}
		// The count check only runs when an adapter exists; bind then rejects a missing pager or
		// adapter.
		if (vp != null && vp.getAdapter() != null && titles.length != vp.getAdapter().getCount()) {
			throw new IllegalStateException("Titles length must be the same as the page count !");
		}
		bind(vp, titles);
	}

	private void bind(ViewPager vp, String[] titles) {
		if (vp == null || vp.getAdapter() == null) {
			throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
		}
		// Detaches from any previously bound pager so its page events no longer move this strip.
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(this);
		}
		mViewPager = vp;
		// Null titles make every rebuild read titles from the adapter's getPageTitle.
		mTitles = titles;
		mViewPager.addOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	/** 按当前标题或adapter重建所有tab,并选中ViewPager当前页。 */
	public void notifyDataSetChanged() {
		mTabsContainer.removeAllViews();
		if (mViewPager == null) {
			return;
		}
		PagerAdapter adapter = mViewPager.getAdapter();
		// With fixed titles the tab count comes from the array, so a later change in the adapter's
		// count does not add or remove tabs.
		int count = mTitles != null ? mTitles.length : (adapter == null ? 0 : adapter.getCount());
		for (int i = 0; i < count; i++) {
			CharSequence title = mTitles != null ? mTitles[i] : adapter.getPageTitle(i);
			addTab(i, title == null ? "" : title);
		}
		// Resets the scroll state so updateTabSelection places the indicator directly on the
		// selected tab.
		mPagerState = ViewPager.SCROLL_STATE_IDLE;
		// Clamps the pager's item into the tab range; for example, item 5 with 3 tabs selects tab
		// 2. With 0 tabs the clamp yields 0, and no child is styled.
		updateTabSelection(Math.max(0, Math.min(mViewPager.getCurrentItem(), count - 1)));
	}

	private void addTab(final int position, CharSequence text) {
		FrameLayout tab = new FrameLayout(getContext());
		TextView title = new TextView(getContext());
		title.setSingleLine();
		title.setGravity(Gravity.CENTER);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		title.setText(text);
		tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		tab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Applies mTabWidth at creation, so tabs rebuilt after setTabWidthPx get the same width as
		// the existing ones.
		applyTabWidth(tab);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compares against the pager rather than mCurrentTab. The styling update arrives
				// through onPageSelected after setCurrentItem.
				if (mViewPager.getCurrentItem() != position) {
					mViewPager.setCurrentItem(position);
					if (mListener != null) {
						mListener.onTabSelect(position);
					}
				} else if (mListener != null) {
					mListener.onTabReselect(position);
				}
			}
		});
		// Runs before the tab is attached, so the listener can adjust the tab or title. It only
		// sees tabs created after it was set.
		if (mSlidingListener != null) {
			mSlidingListener.onTabCreate(position, tab, title);
		}
		mTabsContainer.addView(tab);
	}

	private void applyTabWidth(View tab) {
		ViewGroup.LayoutParams lp = tab.getLayoutParams();
		// Example: at density 3 with no fixed width, the padding is 36.5, which truncates to 36
		// pixels per side.
		int padding = mTabWidth > 0 ? 0 : (int) (12 * mDensity + 0.5f);
		lp.width = mTabWidth > 0 ? (int) mTabWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
		tab.setPadding(padding, 0, padding, 0);
		tab.setLayoutParams(lp);
	}

	/** 每个tab的固定宽度(像素),小于等于0时按标题宽度加左右内边距。 */
	public void setTabWidthPx(float tabWidth) {
		mTabWidth = tabWidth;
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			applyTabWidth(mTabsContainer.getChildAt(i));
		}
	}

	/** 选中指定页,页面不变时也会刷新标题样式。 */
	public void setCurrentTab(int currentTab, boolean smoothScroll) {
		// Checks against the built tabs, so this does nothing before the first setViewPager.
		if (currentTab < 0 || currentTab >= mTabsContainer.getChildCount()) {
			return;
		}
		if (mViewPager != null && mViewPager.getCurrentItem() != currentTab) {
			mViewPager.setCurrentItem(currentTab, smoothScroll);
		}
		updateTabSelection(currentTab);
	}

	public void setCurrentTab(int currentTab) {
		setCurrentTab(currentTab, true);
	}

	public int getCurrentTab() {
		return mCurrentTab;
	}

	/** 把position标为选中:刷新各标题的粗细和颜色,回调OnSlidingTablistener,并把该tab滚入可见区。 */
	public void updateTabSelection(int position) {
		mCurrentTab = position;
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			ViewGroup tab = (ViewGroup) mTabsContainer.getChildAt(i);
			TextView title = (TextView) tab.getChildAt(0);
			boolean selected = i == position;
			tab.setSelected(selected);
			title.setTextColor(selected ? SELECT_COLOR : UNSELECT_COLOR);
			title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
			if (mSlidingListener != null) {
				if (selected) {
					mSlidingListener.onTabSelect(i, tab);
				} else {
					mSlidingListener.onTabUnSelect(i, tab);
				}
			}
		}
		// During a drag or settle, onPageScrolled owns these two fields. Overwriting them here
		// would snap the indicator to the target page before the page arrives.
		if (mPagerState == ViewPager.SCROLL_STATE_IDLE) {
			mScrollPosition = position;
			mScrollOffset = 0;
		}
		scrollToCurrentTab();
		invalidate();
	}

	/** 修改某个tab的标题,index越界时忽略。 */
	public void updateTabName(int index, String name) {
		if (index < 0 || index >= mTabsContainer.getChildCount()) {
			return;
		}
		if (mTitles != null && index < mTitles.length) {
			// Keeps the stored titles in step, so a later notifyDataSetChanged keeps the new name.
			// With adapter titles, the next rebuild reads getPageTitle again.
			mTitles[index] = name;
		}
		((TextView) ((ViewGroup) mTabsContainer.getChildAt(index)).getChildAt(0)).setText(name);
	}

	public void setOnTabSelectListener(OnTabSelectListener listener) {
		mListener = listener;
	}

	/** tab创建、选中、取消选中时的回调,需在setViewPager之前设置才能收到onTabCreate。 */
	public void setOnSlidingTablistener(OnSlidingTablistener listener) {
		mSlidingListener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// positionOffset grows from 0 toward 1 as the pager moves from position toward position +
		// 1.
		mScrollPosition = position;
		mScrollOffset = positionOffset;
		scrollToCurrentTab();
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		updateTabSelection(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		mPagerState = state;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Re-centers after layout, because tab widths are 0 until measured and scrollToCurrentTab
		// skips such tabs.
		scrollToCurrentTab();
	}

	/** 让指示线所在的tab居中显示。 */
	private void scrollToCurrentTab() {
		View tab = mTabsContainer.getChildAt(mScrollPosition);
		if (tab == null || tab.getWidth() == 0) {
			return;
		}
		// Example: a tab with left 300, width 200 and offset 0.5 gives a center of 300 + 100 + 100
		// = 500. With a view width of 400, the strip scrolls to 300, and the scroll view clamps
		// the value at either end.
		int center = (int) (tab.getLeft() + tab.getWidth() / 2f + mScrollOffset * tab.getWidth());
		scrollTo(center - getWidth() / 2, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		ViewGroup tab = (ViewGroup) mTabsContainer.getChildAt(mScrollPosition);
		if (tab == null || tab.getWidth() == 0) {
			return;
		}
		float center = tab.getLeft() + tab.getWidth() / 2f;
		// The indicator matches the width of the title TextView, not the whole tab including
		// padding.
		float width = tab.getChildAt(0).getWidth();
		ViewGroup next = (ViewGroup) mTabsContainer.getChildAt(mScrollPosition + 1);
		if (next != null && mScrollOffset > 0) {
			float nextCenter = next.getLeft() + next.getWidth() / 2f;
			// Interpolates center and width toward the next tab. For example, centers 100 and 260
			// at offset 0.25 give a center of 140.
			center += mScrollOffset * (nextCenter - center);
			width += mScrollOffset * (next.getChildAt(0).getWidth() - width);
		}
		// The indicator is 2dp tall with fully rounded ends, drawn just above the bottom padding.
		float height = 2 * mDensity;
		float bottom = getHeight() - getPaddingBottom();
		mIndicatorRect.set(center - width / 2, bottom - height, center + width / 2, bottom);
		canvas.drawRoundRect(mIndicatorRect, height / 2, height / 2, mIndicatorPaint);
	}
}
