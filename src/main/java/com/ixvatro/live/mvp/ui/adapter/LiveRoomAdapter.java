/*
 * Keeps the live room rows for a RecyclerView, creating each row through LiveRoomViewHolder and
 * binding one LiveRoomData per row. A full load replaces the list through setLiveData, paging
 * appends through addMoreLiveData, and poll results are merged at the head through appendTopData.
 * The adapter remembers the last server time (preTime) and the page cursor (mMorePage) so the
 * calling fragment can send them back on its next poll or page request. Title and RecyclerView are
 * copied into each holder when it is created, so they should be set before rows appear.
 */
package com.ixvatro.live.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.live.bean.LiveRoomData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class LiveRoomAdapter extends BaseQuickAdapter<LiveRoomData, LiveRoomViewHolder> {
    private Context mContext;

    private Page mMorePage;
    private Page mPage;

    private String mTitle;
    /**
     * Starts at "0" and is replaced by the server time from each full load or successful merge;
     * getPreTime hands it to the next poll.
     */
    private String preTime = "0";
    private RecyclerView mRecyclerView;

    public LiveRoomAdapter(Context context, @Nullable List<LiveRoomData> data) {
        super(data);
        mContext = context;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Drops the current first row if it is a top row, removes existing rows whose id matches an
     * incoming one, puts incoming non-top rows at the head, sorts newest-first, then puts incoming
     * top rows above everything. Example: rows [T, a, b] and result [c(top), b] give [a], then [b,
     * a], then a date sort, then c is inserted at 0. preTime advances only if the whole merge
     * completes without an exception.
     */
    public void appendTopData(List<LiveRoomData> result, String time) {
        try {
            if (CheckUtils.isEmptyList(result)) {
                return;
            }
            if (mData.size() > 0 && mData.get(0).isTop()) {
                mData.remove(0);
            }
            if (result.size() > 0) {
                for (LiveRoomData resultData : result) {
                    // Every incoming id is checked against every current row, so a row already
                    // shown is replaced by its fresh copy rather than duplicated.
                    Iterator<LiveRoomData> iterator = mData.iterator();
                    while (iterator.hasNext()) {
                        if (resultData.getId().equals(iterator.next().getId())) {
                            iterator.remove();
                        }
                    }
                }
            }
            List<LiveRoomData> topList = new ArrayList<>();
            // Walking the result backwards while inserting at index 0 keeps the non-top rows in
            // their incoming order; top rows are collected in reverse order.
            for (int i = result.size() - 1; i >= 0; i--) {
                if (!result.get(i).isTop()) {
                    if (mData.size() > 0) {
                        mData.add(0, result.get(i));
                    } else {
                        mData.add(result.get(i));
                    }
                } else {
                    topList.add(result.get(i));
                }
            }
            // Sorting runs before the top rows are added, so they stay above the date order.
            convert(mData);
            if (mData.size() > 0) {
                mData.addAll(0, topList);
            } else {
                mData.addAll(topList);
            }
            notifyDataSetChanged();
            preTime = time;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLiveData(List<LiveRoomData> result, Page page, String time) {
        // An empty result returns early, keeping the old rows, page and preTime.
        if (CheckUtils.isEmptyList(result)) {
            return;
        }
        setNewData(result);
        mPage = page;
        // mMorePage is the cursor getNextId reads; a full load resets it to the first page.
        mMorePage = page;
        preTime = time;
    }

    /**
     * Unlike setLiveData there is no empty check, so the cursor advances even for an empty page.
     */
    public void addMoreLiveData(List<LiveRoomData> result, Page page) {
        addData(result);
        mMorePage = page;
    }

    @Override
    protected LiveRoomViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        LiveRoomViewHolder holder = LiveRoomViewHolder.newInstance(mContext);
        holder.setRecyclerView(mRecyclerView);
        holder.setTitle(mTitle);
        return holder;
    }

    @Override
    protected void onBindDefViewHolder(LiveRoomViewHolder helper, LiveRoomData item, int position) {
        helper.setView(mContext, item);
    }

    public String getPreTime() {
        return preTime;
    }

    /**
     * Returns an empty string until a page has been stored.
     */
    public String getNextId() {
        if (mMorePage != null) {
            return mMorePage.getNext();
        } else {
            return "";
        }
    }

    private void convert(List<LiveRoomData> mData) {
        if (mData == null) {
            return;
        }
        // Orders newest first by parsed UTC date; if a date fails to parse the comparator returns
        // 1, ordering the pair as though o1 came later.
        Collections.sort(mData, new Comparator<LiveRoomData>() {
            @Override
            public int compare(LiveRoomData o1, LiveRoomData o2) {
                try {
                    return Long.compare(TimeUtils.utc2Long(o2.getDate()), TimeUtils.utc2Long(o1.getDate()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 1;
            }
        });
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }
}
