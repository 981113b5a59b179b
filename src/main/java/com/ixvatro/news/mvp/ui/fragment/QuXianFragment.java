/*
 * Hosts a tab strip over a ViewPager whose pages are channels. initData asks QuXianPresenter for
 * the channel list, and OnDataResult passes it to setTabData, which fills the pager adapter,
 * refreshes it and binds the tabs to the pager. The inner adapter picks a page fragment for each
 * channel: a channel fragment when it has children JSON, a web view when it has a redirect URL,
 * the ask list from the router when the slug is "ask", and otherwise a NewsListFragment by
 * category. Each page selection pauses video playback through RouterDataManager.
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.news.bean.TopChannelResult;
import com.ixvatro.news.di.component.DaggerQuXianComponent;
import com.ixvatro.news.mvp.contract.QuXianContract;
import com.ixvatro.news.mvp.presenter.QuXianPresenter;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页选择频道界面
 */
@Route(path = "/news/quxian")
public class QuXianFragment extends BaseToolBarFragment<QuXianPresenter> implements QuXianContract.View {

    private SlidingTabLayout mTabLayout;

    private ViewPager mViewPager;

    private QuXianPagerAdapter mAdapter;

    public static QuXianFragment newInstance() {
        QuXianFragment fragment = new QuXianFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerQuXianComponent.
                builder().
                appComponent(appComponent).
                view(this).
                build().
                inject(this);
    }

    /**
     * The adapter starts with no data, so getCount is 0 until the channels arrive. It uses the
     * child fragment manager, so the page fragments belong to this fragment.
     */
    @Override
    public void initView(View root) {
        mTabLayout = root.findViewById(R.id.tabLayout);
        mViewPager = root.findViewById(R.id.viewPager);
        mAdapter = new QuXianPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //滑页面即刻停止视频播放
                RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qu_xian;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The only trigger for loading channels; without a presenter the pager stays empty.
        if (mPresenter != null)
            mPresenter.getData();
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBar) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String data) {

    }

    @Override
    public void OnDataResult(TopChannelResult result) {
        setTabData(result);
    }


    /**
     * A null result is ignored and the earlier tabs stay. setViewPager comes after
     * notifyDataSetChanged so the tab strip reads the new page count and titles. The cast requires
     * the result's list to be an ArrayList at runtime.
     */
    private void setTabData(TopChannelResult result) {
        if (result != null) {
            mAdapter.setData((ArrayList<TopChannelData>) result.getData());
            mAdapter.notifyDataSetChanged();
            mTabLayout.setViewPager(mViewPager);
        }
    }


    /**
     * Saves the state of off-screen pages and builds each page fragment on demand in getItem.
     */
    private class QuXianPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Null until setData; getCount treats null as zero pages, while getItem and getPageTitle
         * assume the list is set.
         */
        private List<TopChannelData> dataList;

        public QuXianPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(ArrayList<TopChannelData> aboutUsListData) {
            dataList = aboutUsListData;
        }

        public List<TopChannelData> getData() {
            return dataList;
        }

        /**
         * The order of the checks matters: children JSON beats a redirect URL, which beats the
         * slug test. For example, a channel with both children JSON and a URL opens
         * ChannnelNewsFragment. Each branch passes its single key in a new Bundle.
         */
        @Override
        public Fragment getItem(int i) {
            Fragment fragment;
            if (CheckUtils.isNoEmptyStr(dataList.get(i).getChildrenJson())) {
                fragment = new ChannnelNewsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", dataList.get(i).getChannelId());
                fragment.setArguments(bundle);
                return fragment;
            } else if (CheckUtils.isNoEmptyStr(dataList.get(i).getRedirectUrl())) {
                fragment = new ChannelWebViewFagment();
                Bundle bundle = new Bundle();
                bundle.putString("url", dataList.get(i).getRedirectUrl());
                fragment.setArguments(bundle);
                return fragment;
            } else {
                // The router result is cast to Fragment, so the /ask/ask_list route must resolve
                // to a Fragment, otherwise a ClassCastException is thrown.
                if ("ask".equals(dataList.get(i).getSlug())) {
                    //这里是问政
                    return (Fragment) RouterHelper.open(mContext, "/ask/ask_list");
                }
                // Only categoryId is passed, so NewsListFragment reads cardId as empty and uses
                // its category branch.
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", dataList.get(i).getCategoryId());
                fragment = new NewsListFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label is the channel name at the same index as the page.
            return dataList.get(position).getName();
        }


        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged drop all current pages and rebuild them
         * through getItem, so a new channel list replaces the old pages.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

}
