/*
 * Lists exchanged items for one fixed status and pages them. setData replaces the rows and
 * addMoreData appends them, and both keep the latest Page so getMaxId can return its next value.
 * The status given to the constructor sets the label and color on every row.
 */
package com.ixvatro.usercenter.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.ExchangeLogData;
import com.ixvatro.usercenter.mvp.ui.adapter.holder.ExchangeItemRecordsHolder;

import java.util.List;

public class ExchangeItemRecordsAdapter extends BaseQuickAdapter<ExchangeLogData.ItemBean, ExchangeItemRecordsHolder> {

    private Context mContext;
    private Page page;
    private String mStatus; // 列表状态码

    public ExchangeItemRecordsAdapter(Context mContext, @Nullable List<ExchangeLogData.ItemBean> data, String state) {
        super(data);
        this.mContext = mContext;
        this.mStatus = state;
    }

    @Override
    protected ExchangeItemRecordsHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return ExchangeItemRecordsHolder.newInstance(mContext, parent);
    }

    @Override
    protected void onBindDefViewHolder(ExchangeItemRecordsHolder helper, ExchangeLogData.ItemBean item, int position) {
        // The label and color depend only on the adapter's status, not on the item. Status "2"
        // uses the theme color, while "3" and "4" share one fixed color. Any other status leaves
        // the text empty and the color at 0, which Android reads as fully transparent.
        String state = "";
        int color = 0;
        if ("2".equals(mStatus)) {
            state = "未使用";
            color = ContextCompat.getColor(mContext,R.color.theme_color);
        } else if ("4".equals(mStatus)) {
            state = "已使用";
            color = Color.parseColor("#40000000");
        } else if("3".equals(mStatus)){
            state = "已过期";
            color = Color.parseColor("#40000000");
        }
        helper.mTvState.setText(state);
        helper.mTvState.setTextColor(color);
        helper.setView(item, position, mContext);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    public void setData(List<ExchangeLogData.ItemBean> list, Page page) {
        this.setNewData(list);
        this.page = page;
    }

    public void addMoreData(List<ExchangeLogData.ItemBean> list, Page page) {
        this.addData(list);
        this.page = page;
    }

    /**
     * Returns an empty string until setData or addMoreData has stored a page.
     */
    public String getMaxId() {
        String next = "";
        if (page != null) {
            next = page.getNext();
        }
        return next;
    }
}
