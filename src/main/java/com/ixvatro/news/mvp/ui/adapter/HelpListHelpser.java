/*
 * Single-layout help feed. Every item reports type 0, every viewType yields a help holder, and
 * binding passes the whole item.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeHelpViewHolder;

public class HelpListHelpser extends BaseNewsListHelper {
    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent, Context mContext) {
        return BaseTypeHelpViewHolder.newInstance(mContext);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, NewsData newsData, Context mContext, boolean onlyWifi, boolean imgmode) {
        // The onlyWifi and imgmode flags are not used here, so this feed ignores those display
        // settings.
        holder.setView(newsData, position, mContext);
    }

    @Override
    public int type(NewsData newsData) {
        return 0;
    }
}
