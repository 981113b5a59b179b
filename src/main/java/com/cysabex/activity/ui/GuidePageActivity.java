/*
 * Shows a one-time swipeable guide of three full-screen background images and leaves for the home
 * screen from the last one. onCreate records the first install, then initViews builds the pager
 * and its adapter, and setListener wires page tracking and gestures. onPageSelected keeps
 * currentPage up to date, and the touch listener, the fling handler and each page's click handler
 * all read it. Only on the last page can a leftward fling or a tap start HomeActivity, and the
 * shared onItemClick flag lets that happen once.
 */
package com.cysabex.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysabex.activity.R;
import com.cysabex.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {
	private ViewPager pager;
	private ViewGroup[] views;
	private MyPagerAdapter mAdapter;
	private LayoutInflater inflater;
	/**
	 * Index of the page last reported by onPageSelected; it starts at 0 because the pager opens on
	 * the first page.
	 */
	private int currentPage = 0;
	private ImageView bottomIndex;
	/**
	 * Set the first time the last page hands off to HomeActivity, so a fling and a tap, or two
	 * taps, cannot start it twice before finish takes effect.
	 */
	private boolean onItemClick = false;

	private GestureDetector gestureDetector;

	public List<Integer> bg;
	/**
	 * Page count, copied from bg in initViews; getCount and every last-page check (size - 1)
	 * depend on it.
	 */
	private int size = 0;
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guide);
		// The guide shows once: later starts go from the cover page to home.
		UserManager.setFirstInstall(getApplicationContext());

		initViews();
		setListener();

	}

	/**
	 * 初始化View
	 */
	private void initViews() {

		inflater = LayoutInflater.from(getApplicationContext());
		mHandler = new Handler();

		// Background resources in page order; page n in instantiateItem shows bg.get(n).
		bg = new ArrayList<Integer>();
		bg.add(R.drawable.cover1_bg);
		bg.add(R.drawable.cover2_bg);
		bg.add(R.drawable.cover3_bg);

		size = bg.size();

		views = new ViewGroup[bg.size()];

		for (int i = 0; i < views.length; i++) {
			views[i] = (ViewGroup) inflater.inflate(R.layout.guide_item, null);
		}

		pager = (ViewPager) findViewById(R.id.guide);
		mAdapter = new MyPagerAdapter();
		pager.setAdapter(mAdapter);
		// Keeps at most one neighbour on each side of the current page instantiated; pages further
		// away go through destroyItem.
		pager.setOffscreenPageLimit(1);

		bottomIndex = (ImageView) findViewById(R.id.guide_index);

	}

	private void setListener() {

		pager.setOnPageChangeListener(this);

		// Returning false on middle pages leaves the swipe entirely to the ViewPager. On the first
		// and last page the gesture detector may consume it, which is what lets a fling past the
		// last page open home.
		pager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Flings are only handled on the first and last page
				if (currentPage == 0 || currentPage == size - 1)
					return gestureDetector.onTouchEvent(event);
				else
					return false;
			}
		});

		// Created after the touch listener is registered but still inside setListener, before any
		// touch can arrive, so the listener never sees it null.
		gestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						if (null == e1 || null == e2)
							return false;
						// Distances are in pixels from the fling's start to its end, and
						// horizontalMinDistance keeps its sign: positive when the finger moved
						// left. Example: start x=500, end x=350 and y changed by 40 gives 150,
						// which passes both tests below as a leftward fling.
						int verticalMinDistance = (int) Math.abs(e1.getY()
								- e2.getY());
						int horizontalMinDistance = (int) (e1.getX() - e2
								.getX());
						int absHorizontalMinDistance = Math
								.abs(horizontalMinDistance);

						// A leftward fling must cover more than 100 pixels and be more horizontal
						// than vertical. On the last page it opens home; on other pages it
						// advances one page.
						if (horizontalMinDistance > 100
								&& absHorizontalMinDistance > verticalMinDistance) {
							if (currentPage == size - 1) {
								if (onItemClick == false) {
									onItemClick = true;
									Intent intent = new Intent(
											getApplicationContext(),
											HomeActivity.class);
									startActivity(intent);
									overridePendingTransition(
											R.anim.in_from_right,
											R.anim.out_to_left);
									finish();
								}
								return true;
							} else {
								pager.setCurrentItem(currentPage + 1);
								return true;
							}
						} else if (horizontalMinDistance < -100
								&& absHorizontalMinDistance > verticalMinDistance) {
							if (currentPage != 0) {
								pager.setCurrentItem(currentPage - 1);
							}

							return true;
						}
						return false;
					}
				});

	}

	/**
	 * ViewPager适配器
	 */
	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			ViewGroup vp = (ViewGroup) object;
			RelativeLayout layout = (RelativeLayout) vp
					.findViewById(R.id.guide_item_layout);
			// Clearing the background before removal drops this page's reference to its image
			// drawable.
			layout.setBackgroundResource(0);
			((ViewPager) container).removeView(vp);
		}

		@Override
		public Object instantiateItem(View container, final int position) {

			// A fresh page is inflated each time, and its background comes from bg at the same
			// position.
			ViewGroup vp = (ViewGroup) inflater.inflate(R.layout.guide_item,
					null);
			final RelativeLayout layout = (RelativeLayout) vp
					.findViewById(R.id.guide_item_layout);
			layout.setBackgroundResource(bg.get(position));
			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps act only on the last page, and they share the onItemClick guard with
					// the fling path.
					if (currentPage == size - 1) {
						if (!onItemClick) {
							onItemClick = true;
							Intent intent = new Intent(getApplicationContext(),
									HomeActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right,
									R.anim.out_to_left);
							finish();
						}
					}
				}
			});

			((ViewGroup) container).addView(vp);
			return vp;
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(final int position) {
		// Feeds currentPage, which the touch, fling and click handlers compare against 0 and size
		// - 1.
		currentPage = position;

	}
}
