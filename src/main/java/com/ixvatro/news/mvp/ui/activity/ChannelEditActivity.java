/*
 * Lets the user edit which home channels show. It copies the manager's visible channels and
 * grouped hidden channels into local lists and redraws both lists from them after every tap. Only
 * on leaving does it write them back to TopChannelManager and post a TopChannelEvent with
 * "channel". Taps move a channel between the lists; a tap on a fixed visible channel leaves the
 * screen at once.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.news.bean.TopChannelEvent;
import com.ixvatro.news.bean.TopChannelGroupData;
import com.ixvatro.news.manager.TopChannelManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ================================================
 * <p>
 * 频道编辑：点击频道在"我的频道"和其分组之间移动，固定频道（FIX、ALWAYS_TOP）不动，点击即回到首页的该频道
 * <p>
 * ================================================
 */
@Route(path = "/news/channel_edit")
public class ChannelEditActivity extends BaseToolBarActivity {

    private ViewGroup mVisibleList;
    private ViewGroup mHiddenList;
    /**
     * Visible channels in display order; moveIn appends to it and moveOut removes from it.
     */
    private List<TopChannelData> mVisible = new ArrayList<>();
    /**
     * Hidden channels per group; showChannels sorts the keys on every redraw, so the map's own
     * order never shows.
     */
    private HashMap<TopChannelGroupData, List<TopChannelData>> mHidden = new HashMap<>();
    /**
     * Set by any move and never cleared, so moving a channel out and back in still counts as a
     * change and triggers a save.
     */
    private boolean mChanged;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_edit;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
        delegate.setTitleText(R.string.news_channel_edit);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mVisibleList = findViewById(R.id.visibleList);
        mHiddenList = findViewById(R.id.hiddenList);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        TopChannelManager manager = TopChannelManager.getInstance();
        for (TopChannelData data : manager.getVisibleChannel()) {
            // Moves call setPosition on these clone() results, and the manager gets the lists only
            // when leave saves them.
            mVisible.add((TopChannelData) data.clone());
        }
        for (Map.Entry<TopChannelGroupData, List<TopChannelData>> entry : manager.getNormalChannelData().entrySet()) {
            List<TopChannelData> list = new ArrayList<>();
            for (TopChannelData data : entry.getValue()) {
                list.add((TopChannelData) data.clone());
            }
            mHidden.put(entry.getKey(), list);
        }
        showChannels();
    }

    private void showChannels() {
        // Every view is dropped and rebuilt, so each click listener matches the channel's current
        // list.
        mVisibleList.removeAllViews();
        for (TopChannelData data : mVisible) {
            addChannelView(mVisibleList, data, true);
        }
        mHiddenList.removeAllViews();
        List<TopChannelGroupData> groups = new ArrayList<>(mHidden.keySet());
        Collections.sort(groups);
        for (TopChannelGroupData group : groups) {
            // Group headers reuse the channel item layout, drawn grey and given no click listener.
            TextView header = (TextView) LayoutInflater.from(this).inflate(R.layout.item_channel_edit, mHiddenList, false);
            // A group whose code is GROUP_CODE_LOACL gets the city title; every other group gets
            // the class title.
            header.setText(TopChannelData.GROUP_CODE_LOACL.equals(group.getGroupCode()) ? R.string.news_channel_group_city : R.string.news_channel_group_class);
            header.setTextColor(Color.parseColor("#999999"));
            mHiddenList.addView(header);
            for (TopChannelData data : mHidden.get(group)) {
                addChannelView(mHiddenList, data, false);
            }
        }
    }

    private void addChannelView(ViewGroup parent, final TopChannelData data, final boolean visible) {
        TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_channel_edit, parent, false);
        view.setText(data.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden channel always moves in; a visible FIX or ALWAYS_TOP channel leaves the
                // screen with itself as the clicked channel; any other visible channel moves out.
                if (!visible) {
                    moveIn(data);
                } else if (isFixed(data)) {
                    leave(data);
                } else {
                    moveOut(data);
                }
            }
        });
        parent.addView(view);
    }

    private static boolean isFixed(TopChannelData data) {
        return TopChannelData.SHOW_TYPE_FIX.equals(data.getPosition()) || TopChannelData.SHOW_TYPE_ALWAYS_TOP.equals(data.getPosition());
    }

    private void moveIn(TopChannelData data) {
        // Removed from every group list, because the tap does not say which group holds it.
        for (List<TopChannelData> list : mHidden.values()) {
            list.remove(data);
        }
        // A channel that moves in is marked ONE_TOP and goes to the end of the visible list.
        data.setPosition(TopChannelData.SHOW_TYPE_ONE_TOP);
        mVisible.add(data);
        mChanged = true;
        showChannels();
    }

    private void moveOut(TopChannelData data) {
        mVisible.remove(data);
        data.setPosition(TopChannelData.SHOW_TYPE_NORMAL);
        // Goes to the front of every group whose code equals the channel's group code.
        for (TopChannelGroupData group : mHidden.keySet()) {
            if (group.getGroupCode().equals(data.getGroupCode())) {
                mHidden.get(group).add(0, data);
            }
        }
        mChanged = true;
        showChannels();
    }

    /**
     * Saves a change, then tells the home tab what to show: the tapped channel, or the first one.
     */
    private void leave(TopChannelData clicked) {
        // Save and reload run only after a move; a tap on a fixed channel with no moves skips
        // them.
        if (mChanged) {
            TopChannelManager manager = TopChannelManager.getInstance();
            manager.saveChannelAfterChanged(mVisible, mHidden);
            manager.setLocalChannelHasChanged(true);
            manager.reloadData();
        }
        // Back with no moves sends nothing. Back after moves sends TYPE_CHANGE_NOCLICK with null
        // data. A fixed-channel tap sends TYPE_CHANGE_CLICK after moves and TYPE_NOCHANGE_CLICK
        // without them.
        if (mChanged || clicked != null) {
            TopChannelEvent event = new TopChannelEvent();
            event.setType(clicked == null ? TopChannelEvent.TYPE_CHANGE_NOCLICK
                    : mChanged ? TopChannelEvent.TYPE_CHANGE_CLICK : TopChannelEvent.TYPE_NOCHANGE_CLICK);
            event.setTopChannelData(clicked);
            EventBusUtils.sendMessage(event, "channel");
        }
        finish();
    }

    @Override
    public void back() {
        // Back counts as leaving with no clicked channel.
        leave(null);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
