/*
 * Live-feed adapter that replaces the inherited create, bind and type logic with four layouts. The
 * item's view-type string is compared with holder class names to choose a layout id. That id then
 * selects the matching holder factory, and any string or id not listed falls back to the plain
 * live holder. Binding hands each holder the whole item.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveBackViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveNoticeViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveTitleViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveViewHolder;

public class LiveListAdapter extends NewsListAdapter {

    public LiveListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == BaseTypeLiveTitleViewHolder.LAYOUT_ID) {
            return BaseTypeLiveTitleViewHolder.newInstance(mContext, parent);
        } else if (viewType == BaseTypeLiveBackViewHolder.LAYOUT_ID) {
            return BaseTypeLiveBackViewHolder.newInstance(mContext, parent);
        } else if (viewType == BaseTypeLiveNoticeViewHolder.LAYOUT_ID) {
            return BaseTypeLiveNoticeViewHolder.newInstance(mContext, parent);
        } else {
            return BaseTypeLiveViewHolder.newInstance(mContext, parent);
        }
    }


    @Override
    protected void onBindDefViewHolder(BaseViewHolder holder, NewsData entity, int position) {
        holder.setView(entity, position, mContext);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Strings are compared exactly. A null or unknown type, for example
        // "BaseTypeLiveViewHolder" or "", resolves to BaseTypeLiveViewHolder.LAYOUT_ID.
        String type = getItem(position).getViewType();
        if ("BaseTypeLiveTitleViewHolder".equals(type)) {
            return BaseTypeLiveTitleViewHolder.LAYOUT_ID;
        } else if ("BaseTypeLiveBackViewHolder".equals(type)) {
            return BaseTypeLiveBackViewHolder.LAYOUT_ID;
        } else if ("BaseTypeLiveNoticeViewHolder".equals(type)) {
            return BaseTypeLiveNoticeViewHolder.LAYOUT_ID;
        } else {
            return BaseTypeLiveViewHolder.LAYOUT_ID;
        }
    }

    @Override
    public boolean isFixedViewType(int type) {
        // The notice, title and plain live ids count as fixed, and the back id does not unless the
        // parent reports it. All other ids defer to the parent's rule.
        return BaseTypeLiveNoticeViewHolder.LAYOUT_ID == type || BaseTypeLiveTitleViewHolder.LAYOUT_ID == type ||
                BaseTypeLiveViewHolder.LAYOUT_ID == type   || super.isFixedViewType(type);
    }
}
