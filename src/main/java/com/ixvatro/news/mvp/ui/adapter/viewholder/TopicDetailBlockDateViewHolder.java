/*
 * Shows the item's list title in a single text view for a date row of a topic detail page. The
 * view is looked up in the constructor, so initView does nothing.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;

/**
 *
 * Description:专题详情，板块时间布局
 *
 */
public class TopicDetailBlockDateViewHolder extends BaseViewHolder<NewsData> {
    public TopicDetailBlockDateViewHolder(View itemView) {
        super(itemView);
        // The title view is found here rather than in initView, which is left empty.
        title = itemView.findViewById(R.id.title);
    }

    private TextView title;

    @Override
    public void setView(NewsData model, int positions, Context context) {
        // Only the list title is shown; positions and context are not read.
        title.setText(model.getListTitle());
    }

    public static TopicDetailBlockDateViewHolder newInstance(Context context, ViewGroup parent) {
        // Inflates with a null root, so the parent argument is not used and the layout's own root
        // layout_ attributes are not applied.
        return new TopicDetailBlockDateViewHolder(LayoutInflater.from(context).inflate(R.layout.news_item_topic_detail_block_date, null, false));
    }

    @Override
    public void initView(View itemView) {

    }
}
