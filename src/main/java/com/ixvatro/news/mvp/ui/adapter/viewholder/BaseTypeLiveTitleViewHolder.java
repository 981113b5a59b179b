/*
 * Binds a live section header whose only data is the item's list title. newInstance inflates the
 * layout into the parent and keeps the given Context in mContext, initView finds the title view,
 * and setView writes the title into it.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BaseTypeLiveTitleViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_live_title;
    public static final String VIEW_TYPE = "BaseTypeLiveTitleViewHolder";
    private Context mContext;
    private TextView mTitle;
    private List<Disposable> disposableList;

    public BaseTypeLiveTitleViewHolder(View view, Context context) {
        super(view);
        this.mContext = context;
    }

    public static BaseTypeLiveTitleViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeLiveTitleViewHolder(BaseViewHolder.getLayoutView(context, parent, LAYOUT_ID), context);
    }

    @Override
    public void initView(View view) {
        mTitle = view.findViewById(R.id.title);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        // The title is written on every bind, so a recycled holder shows the current item's title.
        mTitle.setText(newsData.getListTitle());
    }
}
