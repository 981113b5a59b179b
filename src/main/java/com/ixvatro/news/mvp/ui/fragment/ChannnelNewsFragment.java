/*
 * Shows one nested level of channel tabs. initView reads the parent id from the "id" argument,
 * fetches its child channels through the cache, and fills ChannelPagerAdapter via setTabData. A
 * tab with children becomes another ChannnelNewsFragment, so nesting can repeat to any depth the
 * data describes. A tab with a redirect URL becomes a ChannelWebViewFagment, and any other tab a
 * NewsListFragment for its category. Changing pages toggles swipe-back on the host activity and
 * asks the router to pause video lists.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.base.BaseSwipeBackActivity;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.news.bean.TopChannelResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.router.RouterDataManager;

import java.util.ArrayList;
import java.util.List;

public class ChannnelNewsFragment extends BaseViewFragment {
    //滑动TabLayout对象
    private SlidingTabLayout     mTab;
    //用来显示TabLayout的内容区
    private ViewPager            mViewPager;
    /**
     * Holds the child channel list; its getCount is 0 until the request below delivers data.
     */
    private ChannelPagerAdapter  mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.channel_news;
    }

    @Override
    public void initView(View rootView) {
        mTab = (SlidingTabLayout) rootView.findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        mAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // getArguments() must be non-null and carry the parent channel id set by the adapter that
        // created this fragment.
        String id =getArguments().getString("id");
        // The channel list loads once, here in initView, with no refresh control. It is cached
        // under "topchanel_child"+id with NET_CACHE, and errors are ignored, so the pager stays
        // empty when the request fails.
        RxCacheUtil.cache(Api.getDefault(NewsApiService.class).getTopChanneDataByParentId(id),
                RxCacheUtil.NET_CACHE,"topchanel_child"+id).buildCache(TopChannelResult.class).compose(RxLifecycleUtils.<TopChannelResult>bindToLifecycle(this)).subscribe(new RxObserver<TopChannelResult>() {
            @Override
            public void onNext(TopChannelResult topChannelResult) {
                if (ResultUtil.isOK(topChannelResult)){
                    setTabData((ArrayList<TopChannelData>)topChannelResult.getData());
                }
            }
            @Override
            public void onError(int errorId) {}
        });
        // When hosted by a BaseSwipeBackActivity, the tab strip is registered as a view to ignore,
        // as in ChannelNewsLeaderFragment.
        if (mContext instanceof BaseSwipeBackActivity){
            ((BaseSwipeBackActivity)mContext).addIgnoreView(mTab);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipe-back is enabled only on the first tab; on any other tab, horizontal drags
                // are left to the pager.
                if (position == 0) {
                    //第一页可以右滑动返回上一层
                    if (mContext instanceof BaseSwipeBackActivity) {
                        ((BaseSwipeBackActivity) mContext).setSwipeEnabled(true);
                    }
                } else {
                    if (mContext instanceof BaseSwipeBackActivity) {
                        ((BaseSwipeBackActivity) mContext).setSwipeEnabled(false);
                    }
                }
                //切换tab需要同时暂停视频
                RouterDataManager.doVideoMethod(mContext,"pauseVideoList",null);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    /**
     * Uses the same page-type rules as the leader page's adapter, except that list pages get no
     * onlyLoadMore flag.
     */
    private class   ChannelPagerAdapter extends FragmentStatePagerAdapter {
        private List<TopChannelData> dataList;
        public  ChannelPagerAdapter(FragmentManager fm){
            super(fm);
        }
        public void setData(ArrayList<TopChannelData> dataList){
            this.dataList=dataList;
        }
        public List<TopChannelData> getData(){return  dataList;}
        @Override
        public Fragment getItem(int position) {
            // Children JSON is checked first, so an entry with both children and a redirect URL
            // opens as nested tabs, not a web page.
            if (CheckUtils.isNoEmptyStr(dataList.get(position).getChildrenJson())){
                ChannnelNewsFragment fragment=new ChannnelNewsFragment();
                Bundle bundle=new Bundle();
                bundle.putString("id",dataList.get(position).getChannelId());
                fragment.setArguments(bundle);
                return fragment;
            }else if (CheckUtils.isNoEmptyStr(dataList.get(position).getRedirectUrl())){
                ChannelWebViewFagment fagment=new ChannelWebViewFagment();
                Bundle bundle=new Bundle();
                bundle.putString("url",dataList.get(position).getRedirectUrl());
                fagment.setArguments(bundle);
                return fagment;
            }
            Bundle bundle=new Bundle();
            bundle.putString("categoryId",dataList.get(position).getCategoryId());
            bundle.putString(ReadStatusCommon.KEY_BELONG,ReadStatusCommon.NEWS_CHANNEL_SUB);
            NewsListFragment fragment=new NewsListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return dataList.get(position).getName();
        }
        @Override
        public int getCount() {
            return dataList!=null?dataList.size():0;
        }

        /**
         * POSITION_NONE forces every page to be rebuilt on notifyDataSetChanged, so new channel
         * data never reuses fragments built for old positions.
         */
        @Override
        public int getItemPosition(Object object) {
            return FragmentPagerAdapter.POSITION_NONE;
        }
    }
    /**
     * Rebinds the tab strip after the adapter gets new data so the titles come from getPageTitle.
     */
    public void setTabData(ArrayList<TopChannelData> data){
        //存放数据集合
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
        //绑定TabLayout
        mTab.setViewPager(mViewPager);
        // Unlike the leader page, the tab strip is reset to the first tab whenever data arrives.
        // This fragment loads only once, so this reset happens when the view is created.
        mTab.setCurrentTab(0, false);
        mTab.updateTabSelection(0);
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}
