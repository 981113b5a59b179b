/*
 * Keeps chat-room messages sorted by date and binds each with a ChatLeftViewHolder. setLiveData
 * replaces the list and sets both pages, addMoreLiveData puts a batch in front of the current
 * rows, and appendTopData drops rows without an id, adds the new ones and re-sorts the whole list.
 * Each of these paths sorts through convert. getNextId and getPreTime return the cursor and time
 * stored by those calls. userOpenId, read from the user module, decides each row's view type.
 */
package com.ixvatro.live.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.live.bean.LiveRoomData;
import com.ixvatro.router.RouterDataManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ChatRoomAdapter extends BaseQuickAdapter<LiveRoomData, BaseViewHolder> {


    private Context mContext;
    private String userOpenId;
    /**
     * Stored by setLiveData and appendTopData and returned unchanged by getPreTime.
     */
    private String preTime;
    private Page mPage;
    /**
     * Cursor read by getNextId; setLiveData sets it together with mPage and addMoreLiveData
     * replaces it.
     */
    private Page mMorePage;

    public ChatRoomAdapter(Context context, @Nullable List<LiveRoomData> data) {
        super(data);
        this.mContext = context;
        Object openId = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        // A null from the user module becomes "", so the later equals never sees a null viewer id.
        userOpenId = openId != null ? (String) openId : "";
    }

    /**
     * Rows already shown keep their view type until they are bound again, because
     * getDefItemViewType reads the id at call time.
     */
    public void upDateOpenId() {
        Object openId = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        userOpenId = openId != null ? (String) openId : "";
    }


    public void appendTopData(List<LiveRoomData> list, String preTime) {
        // Stored even when the list is null.
        this.preTime = preTime;
        if (list == null) {
            return;
        }
        // Removes every row whose id is empty before the new rows are added.
        Iterator<LiveRoomData> iterator = mData.iterator();
        while (iterator.hasNext()) {
            LiveRoomData next = iterator.next();
            if (TextUtils.isEmpty(next.getId())) {
                iterator.remove();
            }
        }
        mData.addAll(list);
        // Sorts the whole list, so the new rows end up in date order rather than at the end.
        convert(mData);
        notifyDataSetChanged();
    }

    public void setLiveData(List<LiveRoomData> liveRoomDataList, Page page, String preTime) {
        // Sorted before setNewData, so the list is in date order when it is first shown.
        convert(liveRoomDataList);
        setNewData(liveRoomDataList);
        mPage = page;
        mMorePage = page;
        this.preTime = preTime;
    }

    public void addMoreLiveData(List<LiveRoomData> liveRoomDataList, Page morePage) {
        mMorePage = morePage;
        if (liveRoomDataList != null) {
            convert(liveRoomDataList);
            // The batch is sorted on its own and placed before the current rows, so the list stays
            // in date order only if no item in it is later than the current first row.
            addData(0, liveRoomDataList);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Returns 2 for the viewer's own messages and 1 for all others; an empty author id counts
        // as 1.
        LiveRoomData data = mData.get(position);
        if (!TextUtils.isEmpty(data.getUserOpenId())) {
            if (data.getUserOpenId().equals(userOpenId)) {// 自己的聊天室记录
                return 2;
            }
        }
        return 1;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return ChatLeftViewHolder.newInstance(mContext);
    }


    @Override
    protected void onBindDefViewHolder(BaseViewHolder holder, LiveRoomData item, int position) {
        if (holder instanceof ChatLeftViewHolder) {
            ((ChatLeftViewHolder) holder).setView(mContext, item, true);
        }
    }

    /**
     * Gives an empty string when no page has been set yet.
     */
    public String getNextId() {
        if (mMorePage != null) {
            return mMorePage.getNext();
        } else {
            return "";
        }
    }

    public String getPreTime() {
        return preTime;
    }


    private void convert(List<LiveRoomData> list) {
        if (list == null) {
            return;
        }
        // Sorts ascending by the UTC date converted to a long, so a message at 09:00 comes before
        // one at 10:00; if converting either date throws, the pair counts as equal and the stack
        // trace is printed.
        Collections.sort(list, new Comparator<LiveRoomData>() {
            @Override
            public int compare(LiveRoomData o1, LiveRoomData o2) {
                try {
                    Long time1 = TimeUtils.utc2Long(o1.getDate());
                    Long time2 = TimeUtils.utc2Long(o2.getDate());
                    return time1.compareTo(time2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }
}
