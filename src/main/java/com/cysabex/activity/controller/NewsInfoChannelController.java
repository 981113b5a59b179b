/*
 * Loads the top channels under a parent id through ChannelDataUtils and turns them into the home
 * screen's navigation tabs and pager pages. The constructor takes the pager, adapter and
 * navigation view from HomeAct. getData fetches the context and passes the cached time to the
 * channel request. The success callback stores the list, and showView rebuilds both views from it.
 */
package com.cysabex.activity.controller;

import androidx.viewpager.widget.ViewPager;

import com.cysabex.activity.act.HomeAct;
import com.cysabex.activity.adapter.MyPagerAdapter;
import com.cysabex.activity.fragment.BaseFragment;
import com.cysabex.activity.ui.HomeActivity;
import com.cysabex.activity.widget.SlideNavigationView;
import com.cysabex.entry.Result;
import com.cysabex.entry.TopChannel;
import com.cysabex.http.NetCallBack;
import com.cysabex.manager.channel.ChannelDataUtils;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsInfoChannelController {
    private HomeAct act;
    private HomeActivity context;
    private ViewPager pager;
    private List<TopChannel> selectList;
    private ArrayList<BaseFragment> fragments;
    private MyPagerAdapter mAdapter;
    private SlideNavigationView navigationView;

    public NewsInfoChannelController(HomeAct homeAct) {
        act = homeAct;
        pager = act.getPager();
        mAdapter = act.getmAdapter();
        navigationView = act.getNavigationView();
    }

    public void getData(String parent_id) {
        // The context is taken here rather than in the constructor, so showView uses the activity
        // current at request time.
        context = act.getContext();
        // The time stored under "channel_" plus the parent id is sent with the request, defaulting
        // to "0" when none is saved.
        String time = PreferenceUtils.getStringPreference("channel_" + parent_id, "0", context);

        ChannelDataUtils.getInstance().getTopChannels(context, new NetCallBack() {

            @Override
            public void onSuccess(int tag, Object object, Result r) {
                selectList = (List<TopChannel>) object;

                showView();
            }

            // Network loss and failure are silent and leave the current tabs and pages untouched.
            @Override
            public void onNetworkUnavailable(int tag) {

            }

            @Override
            public void onFailure(int tag, Throwable t, Result r) {

            }
        }, time, parent_id);
    }

    private void showView() {
        // 界面显示
        navigationView.setSelectList(selectList);
        navigationView.layoutByData(context);

        // 分页事件
        int count = selectList.size();
        fragments = new ArrayList<>();
        // One fragment is built per channel, in the same order as the navigation items, so tab i
        // and page i match; an empty list yields no pages.
        for (int i = 0; i < count; i++) {
            fragments.add(mAdapter.getFragment(selectList.get(i)));
        }
        mAdapter.notify(fragments);
        // After replacing the pages the pager always returns to the first channel.
        pager.setCurrentItem(0);
    }
}
