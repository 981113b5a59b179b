/*
 * Builds a horizontally scrolling row of channel tabs with a "more" button beside it. The
 * two-argument constructor reads a layout id from the styled attributes, inflates that layout, and
 * finds the scroll view, the button and the row container. layoutByData creates one cell per
 * channel in the selected list, sized so five cells fill the screen width minus the button, and a
 * tap on a cell moves the ViewPager given to setPager. changeTab highlights one cell and scrolls
 * toward it. setSelectList and setPager must be called before layoutByData.
 */
package com.cysabex.activity.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.entry.TopChannel;
import com.ixvatro.arms.utils.DeviceParameter;

import java.util.ArrayList;
import java.util.List;

public class SlideNavigationView extends FrameLayout {

	private RelativeLayout mainLayout;
	private HorizontalScrollView columnScrollView;
	private LinearLayout columnContentLayout;

	private LayoutInflater inflater;
	private RotateImageView btnMore;
	private ViewPager pager;
	/**
	 * Index of the highlighted cell; layoutByData resets it to 0.
	 */
	private int columnSelectIndex;
	/**
	 * Width reserved for the more button, 48 dp converted to pixels.
	 */
	private int menuWidth;

	private Context context;
	private int layoutId;

	private List<TopChannel> selectedChannels;

	private MoreBtnClickListener btnMoreListener;

	private int mScreenWidth;

	public List<TopChannel> getSelectList() {
		return selectedChannels;
	}

	/**
	 * Keeps the list reference only; the cells are rebuilt only when layoutByData runs.
	 */
	public void setSelectList(List<TopChannel> selectChannels) {
		this.selectedChannels = selectChannels;
		
	}

	/**
	 * Only the (Context, AttributeSet) constructor inflates the layout and sets context; this one
	 * and the three-argument one leave the child views unset.
	 */
	public SlideNavigationView(Context context) {
		super(context);
	}

	public SlideNavigationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SlideNavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.SlideNavigationView);
		// The first attribute of the SlideNavigationView styleable gives the layout to inflate,
		// with 0 when it is absent.
		layoutId = ta.getResourceId(0, 0);
		ta.recycle();
		initLayout();
	}

	private void initLayout() {
		menuWidth = DeviceParameter.dip2px(context, 48);
		selectedChannels = new ArrayList<TopChannel>();
		inflater = LayoutInflater.from(context);
		mainLayout = (RelativeLayout) inflater.inflate(layoutId, null);
		addView(mainLayout);

		columnScrollView = (HorizontalScrollView) mainLayout
				.findViewById(R.id.mColumnHorizontalScrollView);
		btnMore = (RotateImageView) mainLayout
				.findViewById(R.id.button_more_columns);
		columnContentLayout = (LinearLayout) mainLayout
				.findViewById(R.id.mButton_content);

	}

	public void layoutByData(final Activity activity) {
		columnSelectIndex = 0;
		columnContentLayout.removeAllViews();
		int len = getCount();

		mScreenWidth = DeviceParameter.getIntScreenWidth();
		// For example, a 1080 px screen with a 144 px button (48 dp at density 3) gives (1080 -
		// 144) / 5 = 187 px per cell.
		int mItemWidth = (mScreenWidth - menuWidth) / 5;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		final ArrayList<View> cells = new ArrayList<View>();
		for (int i = 0; i < len; i++) {
			TopChannel item = selectedChannels.get(i);
			final int index = i;
			View view = getView(activity, item.getName(),
					item.getName_extend(), i);
			cells.add(view);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The pager must have been set with setPager before any cell is tapped.
					pager.setCurrentItem(index);
				}
			});

			// All cells share one params object, so every cell gets the same width.
			columnContentLayout.addView(view, i, params);
		}
		columnScrollView.smoothScrollTo(0, 0);
		
		btnMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (btnMoreListener != null)
					btnMoreListener.moreOnClick(btnMore);
			}
		});
		
		// Asks each cell to lay out again on a later turn of the main loop, after the row has been
		// added.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				for (View view : cells) {
					view.requestLayout();
				}
			}
		});
	}

	public int getCount() {
		return selectedChannels.size();
	}

	private View getView(Activity activity, String channelText,
			String channelDescText, int i) {
		View layout = inflater.inflate(R.layout.select_channel_item, null);
		// The cell's id is its index in the list.
		layout.setId(i);
		TextView columnTextView = (TextView) layout
				.findViewById(R.id.select_channel_item);
		ImageView imageView = (ImageView) layout
				.findViewById(R.id.iv_select_channel_top);
		columnTextView.setText(channelText);
		// Because columnSelectIndex was reset to 0 before the loop, only the first cell starts
		// selected with its top image visible.
		if (columnSelectIndex == i) {
			layout.setSelected(true);
			imageView.setVisibility(View.VISIBLE);
		}
		return layout;
	}

	public void changeText(int position,String text,String desc){
		int count = columnContentLayout.getChildCount();
		// A position past the last cell is ignored, and only the title text changes.
		if(count> 0 && count > position){
			View v = columnContentLayout.getChildAt(position);
			TextView textView = (TextView) v.findViewById(R.id.select_channel_item);
			textView.setText(text);
		}
	}
	
	public void changeTab(int postion) {
		this.columnSelectIndex = postion;
		int count = columnContentLayout.getChildCount();
		int i = 0;
		int scrollPos=0;
		for (i = 0; i < count; i++) {
			// The scroll target is left + width - 3 * width, that is left - 2 * width. For
			// example, a cell of width 187 at left 935 gives 561, so two cell widths show before
			// the chosen cell; smoothScrollTo keeps negative values in range. postion must be
			// below the child count.
			View columnView = columnContentLayout.getChildAt(postion);
			int width = columnView.getMeasuredWidth();
			int left = columnView.getLeft();
			int j = left + width;
			scrollPos = j - width * 3;
		}
		columnScrollView.smoothScrollTo(scrollPos, 0);
		// Only the chosen cell is marked selected and shows its top image, and every other cell
		// hides it.
		for (i = 0; i < count; i++) {
			View localView = columnContentLayout.getChildAt(i);
			ImageView imageView = (ImageView) localView
					.findViewById(R.id.iv_select_channel_top);
			boolean ischeck;
			if (i == postion) {
				ischeck = true;
				imageView.setVisibility(View.VISIBLE);
			} else {
				ischeck = false;
				imageView.setVisibility(View.GONE);
			}
			localView.setSelected(ischeck);

		}
	}

	public void setBtnMoreListener(MoreBtnClickListener listener) {
		btnMoreListener = listener;
	}

	public int getColumnSelectIndex() {
		return columnSelectIndex;
	}

	public void setPager(ViewPager pager) {
		this.pager = pager;
	}
	public interface MoreBtnClickListener {
		public void moreOnClick(RotateImageView btnMore);
	}
}
