/*
 * Extends NewsListHelper with an "org" row type and defers every other row to the parent. Items
 * whose view type string is "org" map to BaseTypeOrgViewHolder.LAYOUT_ID, which doubles as the
 * RecyclerView view type, and that same value creates an org holder. Before an org holder is
 * bound, it is given the adapter's item count when the list's adapter is a BaseQuickAdapter with
 * non-null data.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.NewsListHelper;

public class GovListHelper extends NewsListHelper {
    public static final String VIEW_TYPE_ORG = "org";

    @Override
    public int type(NewsData model) {
        // Calling equals on the constant means a null view type falls through to the parent rather
        // than throwing.
        if(VIEW_TYPE_ORG.equals(model.getViewType())){
            return BaseTypeOrgViewHolder.LAYOUT_ID;
        }
        return super.type(model);
    }

    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent, Context context) {
        // Must use the same value that type() returns for "org" items, or such rows would reach
        // the parent's factory.
        if (viewType == BaseTypeOrgViewHolder.LAYOUT_ID) {
            return BaseTypeOrgViewHolder.newInstance(context);
        }
        return super.createViewHolder(viewType, parent, context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, NewsData model, Context
            context, boolean hasView, boolean isNight) {
        // Each check guards the cast and the getData call; when any fails, the holder is bound
        // without a size.
        if(holder instanceof BaseTypeOrgViewHolder&&null!= recyclerView&&recyclerView.getAdapter()!=null&& recyclerView.getAdapter() instanceof BaseQuickAdapter){
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
            if(baseQuickAdapter.getData()!=null){
                ((BaseTypeOrgViewHolder) holder).setSize(baseQuickAdapter.getData().size());
            }
        }

        // Runs after setSize, so the org holder has the count before the parent binds it.
        super.onBindViewHolder(holder, positions, model, context, hasView, isNight);
    }
}
