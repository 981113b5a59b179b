/*
 * Shows a load-more row for one block of a topic page. The block is looked up in the
 * TopicAdapter's block map by the item's category id, and its status picks the label: 0 shows the
 * load-more text, anything else shows the loading text. A tap while the status is 0 and a listener
 * is set marks the block as loading with status 1, stores the row position in it, and calls the
 * listener's loadMore. setTopicAdapter must be called before setView; without setListener, taps
 * change nothing.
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
import com.ixvatro.news.bean.TopicBlock;
import com.ixvatro.news.mvp.ui.adapter.TopicAdapter;

public class TopicDetailMoreViewHolder extends BaseViewHolder<NewsData> {
    TextView title;
    /**
     * Receives load-more requests; when null, taps do nothing.
     */
    private TopicAdapter.TopicBlockLoadMoreListener listener;
    /**
     * Source of the block map; setView reads it with no null check.
     */
    private TopicAdapter topicAdapter;

    public TopicDetailMoreViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        title = (TextView) findViewById(R.id.title);
    }

    @Override
    public void setView(final NewsData model, final int positions, Context context) {
        // The map must hold an entry for this category id, since the block is used below without a
        // null check.
        TopicBlock topicBlock = topicAdapter.getBlockHashMap().get(model.getCategoryId());
        if (topicBlock.getStaus() == 0) {
            title.setText("加载更多");
        } else {
            title.setText("加载中...");
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again at tap time because it may have changed since binding.
                int staus = topicAdapter.getBlockHashMap().get(model.getCategoryId()).getStaus();
                if (listener != null && staus == 0) {
                    title.setText("加载中...");
                    TopicBlock block = topicAdapter.getBlockHashMap().get(model.getCategoryId());
                    if (block != null) {
                        // Status 1 blocks further taps until some other code sets it back to 0.
                        block.setStaus(1);
                        // Stores the positions value captured at bind time, not a fresh adapter
                        // position.
                        block.setPosition(positions);
                        listener.loadMore(block, "5", true);
                    }
                }


            }
        });
    }

    public static TopicDetailMoreViewHolder newInstance(Context context, ViewGroup parent) {
        return new TopicDetailMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.news_item_topic_more, parent, false));
    }

    public void setListener(TopicAdapter.TopicBlockLoadMoreListener listener) {
        this.listener = listener;
    }


    public void setTopicAdapter(TopicAdapter topicAdapter) {
        this.topicAdapter = topicAdapter;
    }
}
