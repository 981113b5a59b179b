/*
 * Shows the gifts that can be exchanged for points, and each row is bound by GiftsHolder.setView.
 * setData replaces the rows and addMoreData appends them, and both keep the newest Page so
 * getMaxId can return its next value.
 */
package com.ixvatro.usercenter.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;
import com.ixvatro.usercenter.mvp.ui.adapter.holder.GiftsHolder;

import java.util.List;

public class IntegralForGiftsAdapter extends BaseQuickAdapter<IntegralForGiftsData.ItemBean, GiftsHolder> {

    private Context mContext;
    private List<IntegralForGiftsData> mList;
    private String sysCode;

    public IntegralForGiftsAdapter(Context mContext, @Nullable List<IntegralForGiftsData.ItemBean> data) {
        super(data);
        this.mContext = mContext;
    }

    /**
     * All rows share one view type, so every holder comes from GiftsHolder.newInstance.
     */
    @Override
    protected GiftsHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return GiftsHolder.newInstance(mContext, parent);
    }

    @Override
    protected void onBindDefViewHolder(GiftsHolder helper, IntegralForGiftsData.ItemBean item, int position) {
        helper.setView(item, position, mContext);
    }

    /**
     * The last page passed to setData or addMoreData, which stays null until one of them is
     * called.
     */
    private Page page;

    public void setData(List<IntegralForGiftsData.ItemBean> list, Page page) {
        this.setNewData(list);
        this.page = page;
    }

    public void addMoreData(List<IntegralForGiftsData.ItemBean> list, Page page) {
        this.addData(list);
        this.page = page;
    }

    /**
     * Returns the stored page's next value, or an empty string when no page is held.
     */
    public String getMaxId() {
        String next = "";
        if (page != null) {
            next = page.getNext();
        }
        return next;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }
}
