/*
 * Hosts two video lists in a ViewPager under a sliding tab bar, building each page from a route
 * path when the pager asks for it. initView finds both views, pushes the tab bar below the status
 * bar, fills the titles before attaching the adapter, and then binds the tab bar to the pager.
 * Every page change asks the router's video method "pauseVideoList" to run.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.news.R;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

@Route(path = "/news/NEWS_VIDEO_TAB")
public class VideoTabFragment extends BaseViewFragment {

    /**
     * Null until initView; while it is null getCount reports 0 pages, and its length sets the page
     * count.
     */
    private String[] titles ;

    private SlidingTabLayout mTab;
    private ViewPager mViewPager;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_tab;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initView(View rootView) {
        mTab = rootView.findViewById(R.id.tabLayout);
        mViewPager = rootView.findViewById(R.id.fragment_sub_rec_viewPager);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTab.getLayoutParams();
        // Top margin equals the status bar height, so the tabs sit below it.
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext),0,0);
        mTab.setLayoutParams(layoutParams);
        // Filled before the adapter is attached, because getCount reads titles.
        titles = new String[]{"推荐","小视频"};
        mViewPager.setAdapter(new VideoTabAdapter(getChildFragmentManager()));
        // Each tab width is half of the screen width minus 120dp. For example, a 1080px screen at
        // density 3 gives (1080 - 360) / 2 = 360px.
        mTab.setTabWidthPx((DeviceParameter.getScreenWidth(mContext) - DeviceParameter.dip2px(mContext, 120)) / 2.0F);
        mTab.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every selection, whichever page is chosen, and passes no extra data.
                RouterDataManager.doVideoMethod(mContext,"pauseVideoList",null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void setData(@Nullable Object data) {

    }


    /**
     * FragmentStatePagerAdapter can drop pages that leave the screen and call getItem again later,
     * so each call opens a new fragment through the router.
     */
    class VideoTabAdapter extends FragmentStatePagerAdapter {

        public VideoTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 opens "/news/fragment" and 0 opens the route of VideoListFragment; the
            // cast requires the router to return a Fragment for both.
            if (position==1){
                return (Fragment) RouterHelper.open(mContext,"/news/fragment");
            }else if (position==0){
                return (Fragment) RouterHelper.open(mContext,"/news/video_list");
            }
            return null;
        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed directly for the two known positions; any other position uses the
            // superclass title.
            if (position == 0) {
                return titles[0];
            } else if (position == 1) {
                return titles[1];
            }
            return super.getPageTitle(position);
        }
    }
}
