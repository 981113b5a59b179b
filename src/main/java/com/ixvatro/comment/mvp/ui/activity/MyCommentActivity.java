/*
 * Hosts two tabs of comment lists in a ViewPager bound to a sliding tab bar; both tabs use the
 * same fragment class, and only the second receives a "flag" argument of "1". Swipe-back is on
 * only while the first tab is selected, and the back icon closes the screen. No injection setup or
 * data loading happens in this activity.
 */
package com.ixvatro.comment.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.comment.R;
import com.ixvatro.comment.mvp.ui.fragment.MyCommentFragment;
import com.ixvatro.commonview.base.BaseSwipeBackActivity;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;

@Route(path = "/comment/my_comment")
public class MyCommentActivity extends BaseSwipeBackActivity implements View.OnClickListener,
    ViewPager.OnPageChangeListener {

    private SlidingTabLayout mTab;
    private ViewPager        mViewPager;
    private ImageView        mBack;
    /**
     * Set from an intent extra in onCreate; getStringExtra returns null when the extra is missing,
     * replacing this empty default.
     */
    private String aiuiIntent = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the field already holds its value during the base class's
        // creation work.
        aiuiIntent = getIntent().getStringExtra("common_aiui_intent_key");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mBack = (ImageView) findViewById(R.id.back_icon);
        mTab = (SlidingTabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        mBack.setOnClickListener(this);
        mViewPager.setAdapter(new VPAdater(getSupportFragmentManager()));
        mTab.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * getItem builds a new fragment on every call; a state pager adapter can drop pages that leave
     * the screen and ask for them again.
     */
    class VPAdater extends FragmentStatePagerAdapter {

        public VPAdater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MyCommentFragment myCommentFragment = MyCommentFragment.newInstance();
            // Position 0 gets no arguments, so only the fragment at position 1 sees the flag.
            if (position == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "1");
                myCommentFragment.setArguments(bundle);
            }
            return myCommentFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the second title, matching the two pages from
            // getCount.
            if (position == 0){
                return "我的评论";
            }else{
                return "评论我的";
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipe-back is off on the second page and turned back on when the first page is selected
        // again.
        if (position == 0){
            setSwipeEnabled(true);
        }else{
            setSwipeEnabled(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only the back icon registers this listener, so any click handled here leaves the screen.
     */
    @Override
    public void onClick(View v) {
        back();
    }
}
