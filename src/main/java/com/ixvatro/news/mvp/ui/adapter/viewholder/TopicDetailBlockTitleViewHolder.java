/*
 * Shows a topic block's header: its title, its 1-based position, and the number of blocks. All
 * three views are looked up in the constructor, so initView does nothing.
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
 * Description: 专题任境板块标题布局
 *
 */
public class TopicDetailBlockTitleViewHolder extends BaseViewHolder<NewsData> {

    private TextView title;
    private TextView current;
    private TextView count;

    public TopicDetailBlockTitleViewHolder(View itemView) {
        super(itemView);
        // Views are found here; the position and count views use the ids posiion and posiion2.
        title = itemView.findViewById(R.id.title);
        current = itemView.findViewById(R.id.posiion);
        count = itemView.findViewById(R.id.posiion2);
    }

    @Override
    public void setView(NewsData model, int positions, Context context) {
        title.setText(model.getListTitle());
        // The int addition happens before the string join, so a position of 0 shows as "1".
        current.setText(model.getPosition() + 1 + "");
        // Block count is shown as it is, with no offset.
        count.setText(model.getBlockcount() + "");
    }

    public static TopicDetailBlockTitleViewHolder newInstance(Context context, ViewGroup parent) {
        // Inflates against the parent without attaching, so the root's layout params come from the
        // parent while RecyclerView does the attaching.
        return new TopicDetailBlockTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.news_item_topic_detail_block_title, parent, false));
    }

    @Override
    public void initView(View itemView) {

    }
}
