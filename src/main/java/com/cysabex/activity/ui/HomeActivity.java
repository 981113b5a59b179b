/*
 * Hosts the news home screen: a ViewPager of channel fragments with a sliding tab bar and a
 * channel-selection panel that can be toggled. onCreate builds a HomeAct that supplies the views
 * and adapter, and initViews wires them. It then asks NewsInfoChannelController for data and
 * refreshes the first fragment after DELAY_LOAD_TIME. Selecting a page moves the tab and refreshes
 * that page's fragment. isShowChannelSelectedWindow tracks the panel; both the more button and the
 * back key flip it, and the pager is hidden while the panel is open.
 */
package com.cysabex.activity.ui;

import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.act.HomeAct;
import com.cysabex.activity.adapter.MyPagerAdapter;
import com.cysabex.activity.controller.NewsInfoChannelController;
import com.cysabex.activity.fragment.BaseFragment;
import com.cysabex.activity.fragment.BaseListFragment;
import com.cysabex.activity.widget.RotateImageView;
import com.cysabex.activity.widget.SlideNavigationView;
import com.cysabex.activity.widget.TabGridView;
import com.cysabex.base.App;
import com.cysabex.utils.AnimHelper;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.util.HashMap;

/**
 * 首页新闻Activity
 */
public class HomeActivity extends LeftActivity
		implements ViewPager.OnPageChangeListener{
	/**
	 * Milliseconds that onCreate waits before refreshing page 0.
	 */
	public static final int DELAY_LOAD_TIME = 1000;
	public static final int BLANK_LOAD_TIME = 3000;
	/**
	 * True while the channel panel is open; each toggle path flips it after changing the views, so
	 * it matches what is shown.
	 */
	private boolean isShowChannelSelectedWindow;

	private HomeAct homeAct;

	private NewsInfoChannelController channelController;

	private ViewPager pager;
	private SlideNavigationView navigationView;
	private MyPagerAdapter mAdapter;

	private RotateImageView btnMore;
	public static final int PAGE_START = 1;
	public static final int PAGE_LENGTH = 3;// View Page要显示的个数
	private TextView rlChannelTitle;
	private HorizontalScrollView rl_column;
	private TabGridView customSelectedView;
	/**
	 * Static, so it is shared by every instance and readable from other classes; it is set in
	 * onPause and cleared in onResume.
	 */
	public static boolean isPause = false;

	public static String CHANNEL = "channel";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		homeAct = new HomeAct(this);

		initViews();

		getData();

		setListener();
		// Runs one second later on the main thread; if the adapter has no fragments by then,
		// refreshData returns without refreshing.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				refreshData(0);
			}
		}, DELAY_LOAD_TIME);

	}

	@Override
	public int getCenteView() {
		return R.layout.main;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPause = false;
	}

	@Override
	protected void onPause() {
		super.onPause();

		isPause = true;

	}

	private void initViews() {

		pager = homeAct.getPager();
		mAdapter = homeAct.getmAdapter();
		pager.setAdapter(mAdapter);

		navigationView = homeAct.getNavigationView();
		navigationView.setPager(pager);

		navigationView.setBtnMoreListener(new SlideNavigationView.MoreBtnClickListener() {

			@Override
			public void moreOnClick(RotateImageView btnMore) {
				// The button animation runs on both open and close. The flag flips only after the
				// views change, so during this click it still holds the state from before the
				// click.
				btnMore.startAnimation();
				if (isShowChannelSelectedWindow) {
					hideChannelTitle();
					closeChannelSelectedView();
				} else {
					openChannelSelectedView();
					showChannelTitle();
				}
				isShowChannelSelectedWindow = !isShowChannelSelectedWindow;
			}
		});

		btnMore = homeAct.getBtnMore();
		rlChannelTitle = homeAct.getRlChannelTitle();
		rl_column = homeAct.getRl_column();
		customSelectedView = homeAct.getCustomSelectedView();
		
		customSelectedView
		.setOnChannelChangedListener(new TabGridView.OnChannelChangedListener() {
			@Override
			public void onChanged() {
				// Replaces the app-wide news interval map with an empty one, then refetches
				// channel data for the changed selection.
				App.getInstance().setNewsInterval(new HashMap<>());
				getData();
			}
		});

		// Created only once. getData skips fetching while this is null, so initViews has to run
		// before getData in onCreate.
		if (null == channelController) {
			channelController = new NewsInfoChannelController(homeAct);
		}

	}

	/**
	 * 打开频道选择view
	 */
	private void openChannelSelectedView() {
		customSelectedView.open();

	}

	/**
	 * 关闭频道选择view
	 */
	private void closeChannelSelectedView() {

		customSelectedView.close();

	}

	/**
	 * 显示频道布局
	 */
	private void showChannelTitle() {
		Animation anim = AnimHelper.getAnimation(R.anim.fade_in);
		rlChannelTitle.setAnimation(anim);
		rlChannelTitle.setVisibility(View.VISIBLE);
		rl_column.setVisibility(View.INVISIBLE);

		// The pager stays visible for 500 ms while the title fades in and is hidden afterwards;
		// hideChannelTitle shows it again at once, with no delay.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pager.setVisibility(View.INVISIBLE);
			}
		}, 500);
	}

	/**
	 * 隐藏频道布局
	 */
	private void hideChannelTitle() {

		Animation anim = AnimHelper.getAnimation(R.anim.fade_out);
		rlChannelTitle.setAnimation(anim);
		rlChannelTitle.setVisibility(View.GONE);
		rl_column.setVisibility(View.VISIBLE);

		pager.setVisibility(View.VISIBLE);

	}

	/**
	 * 判断数据是否过期（过期6小时进行更新下数据）
	 */
	public boolean isOverDeadline() {

		// Reads the time stored under the "top" key, or 0 when none is stored, and lets CheckUtils
		// decide with the "six_hour" setting whether it has expired.
		long lastTime = PreferenceUtils
				.getLongPreference("top", 0, HomeActivity.this);
		boolean isTimeOut = CheckUtils.isTimeOut(lastTime, "six_hour");
		if (isTimeOut) {
			return true;
		}
		return false;
	}

	private void setListener() {

		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab bar in step with swipes, then refreshes the fragment that is now shown.
		navigationView.changeTab(position);
		refreshData(position);

	}

	private void getData() {

		if (channelController != null) {

			// The news id is read from the App singleton on each call, so a change there is picked
			// up on the next fetch.
			final String newsId = App.getInstance().getNewsId();
			channelController.getData(newsId);

		}

	}
 
 
	public void refreshData(int index) {

		// With no fragments there is nothing to refresh. Otherwise index must be a valid fragment
		// position, because get is called on it directly, and only BaseListFragment pages are
		// refreshed.
		if (mAdapter.getFragments().size() == 0) {
			return;
		}  
		BaseFragment fragment = (BaseFragment) mAdapter.getFragments().get(
				index); 
		if (fragment instanceof BaseListFragment) {
			((BaseListFragment) fragment).refreshData();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back while the channel panel is open closes it the same way the more button does and
		// consumes the key; otherwise normal back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isShowChannelSelectedWindow) {
				closeChannelSelectedView();
				hideChannelTitle();
				btnMore.startAnimation();
				isShowChannelSelectedWindow = !isShowChannelSelectedWindow;
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

}
