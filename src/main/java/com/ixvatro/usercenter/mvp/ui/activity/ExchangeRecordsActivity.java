/*
 * Shows exchange records in three swipeable tabs, one per entry of titles, each backed by an
 * ExchangeItemRecordsFragment built with its own type code. No Dagger component or presenter is
 * set up here; DetailPageAdapter creates the fragments and the tab strip is bound to them through
 * the ViewPager.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.mvp.ui.fragment.ExchangeItemRecordsFragment;

@Route(path = "/usercenter/ExchangeRecords")
public class ExchangeRecordsActivity extends BaseToolBarActivity {
    private SlidingTabLayout mtlRecords;
    private ViewPager mVpRecords;
    /**
     * Tab labels; their count drives getCount, and their order has to match the position-to-type
     * mapping in getItem.
     */
    private String[] titles = new String[]{"未使用", "已使用", "已过期"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_records;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setSwipeFromEdge(true);
        mtlRecords=findViewById(R.id.tl_records);
        mVpRecords=findViewById(R.id.vp_records);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate fragments.
        mVpRecords.setOffscreenPageLimit(2);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        // Each tab gets a third of the screen width, e.g. 1080 px gives 360 px tabs, so the three
        // tabs fill one row.
        mtlRecords.setTabWidthPx(mScreenWidth/3);
        DetailPageAdapter mAdapter = new DetailPageAdapter(getSupportFragmentManager());
        mVpRecords.setAdapter(mAdapter);
        mtlRecords.setViewPager(mVpRecords);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }


    public class DetailPageAdapter extends FragmentPagerAdapter {
        public DetailPageAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions map to codes out of order: 0 gives "2", 1 gives "4", 2 gives "3"; any
            // other position would pass an empty string.
            String type="";
            if (position==0){
                type="2";
            }else if (position==1){
                type="4";
            }else if (position==2){
                type="3";
            }
            return ExchangeItemRecordsFragment.newInstance(type);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
