/*
 * Lists daily point entries from MyPointsData in PointsDetailsHolder rows, and keeps no paging
 * state of its own.
 */
package com.ixvatro.usercenter.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.mvp.ui.adapter.holder.PointsDetailsHolder;

import java.util.List;

public class MyPointsAdapter extends BaseQuickAdapter<MyPointsData.ItemBean.DailyListBean, BaseViewHolder> {

    private Context mContext;

    public MyPointsAdapter(Context mContext, @Nullable List<MyPointsData.ItemBean.DailyListBean> data) {
        super(data);
        this.mContext = mContext;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The holder gets mData.size() as of its creation, not as of each later bind.
        return PointsDetailsHolder.newInstance(mContext, parent,mData.size());
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder helper, MyPointsData.ItemBean.DailyListBean item, int position) {
        // The adapter is typed to the base holder, so binding first checks for PointsDetailsHolder
        // and leaves any other holder untouched.
        if (helper instanceof PointsDetailsHolder) {
            ((PointsDetailsHolder) helper).setView(item, position, mContext);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

}
