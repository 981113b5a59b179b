/*
 * Two-layout local feed. An item whose view type is "localtitle" gets type 0 and the local title
 * holder, and every other item gets type 1 and the news holder. Binding passes the whole item and
 * ignores the display flags.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLocalTitleViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeNewsViewHolder;

public class LocallistHelper extends BaseNewsListHelper {
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent, Context mContext) {

        if (viewType == 0) {
            return BaseTypeLocalTitleViewHolder.newInstance(mContext);
        }
        return BaseTypeNewsViewHolder.newInstance(mContext, parent);


    }

    @Override
    public int type(NewsData newsData) {
        // TextUtils.equals accepts null, so an item with no view type gets 1 and a news row.
        if (TextUtils.equals("localtitle", newsData.getViewType())) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, NewsData newsData, Context mContext, boolean onlyWifi, boolean imgmode) {
        holder.setView(newsData, position, mContext);
    }


}
