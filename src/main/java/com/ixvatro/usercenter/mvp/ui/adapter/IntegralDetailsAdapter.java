/*
 * Shows point detail rows with paging state. setData replaces the rows and addMoreData appends
 * them, and each call stores the Page whose next value getMaxId hands back.
 */
package com.ixvatro.usercenter.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.usercenter.bean.IntegralDetailsData;
import com.ixvatro.usercenter.mvp.ui.adapter.holder.IntegralDetialsHolder;

import java.util.List;

public class IntegralDetailsAdapter extends BaseQuickAdapter<IntegralDetailsData.ItemBean, IntegralDetialsHolder> {


    private Context mContext;
    private Page page;

    public IntegralDetailsAdapter(Context mContext, @Nullable List<IntegralDetailsData.ItemBean> data) {
        super(data);
        this.mContext = mContext;
    }

    @Override
    protected IntegralDetialsHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The holder receives the item count at the moment it is created. A reused holder keeps
        // that earlier count even after more rows are added.
        return IntegralDetialsHolder.newInstance(mContext, parent,mData.size());
    }

    @Override
    protected void onBindDefViewHolder(IntegralDetialsHolder helper, IntegralDetailsData.ItemBean item, int position) {
        helper.setView(item, position, mContext);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    public void setData(List<IntegralDetailsData.ItemBean> list, Page page) {
        this.setNewData(list);
        this.page = page;
    }

    public void addMoreData(List<IntegralDetailsData.ItemBean> list, Page page) {
        this.addData(list);
        this.page = page;
    }

    /**
     * Falls back to an empty string before any page has been set.
     */
    public String getMaxId() {
        String next = "";
        if (page != null) {
            next = page.getNext();
        }
        return next;
    }
}
