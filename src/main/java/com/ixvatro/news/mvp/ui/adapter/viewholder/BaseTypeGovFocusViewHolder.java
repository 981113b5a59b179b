/*
 * A list holder whose initView and setView are both empty, so it shows whatever view its
 * constructor receives and binding changes nothing.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;

public class BaseTypeGovFocusViewHolder extends BaseViewHolder<NewsData> {

    public BaseTypeGovFocusViewHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void setView(NewsData entity, int pos, Context context) {

    }
}
