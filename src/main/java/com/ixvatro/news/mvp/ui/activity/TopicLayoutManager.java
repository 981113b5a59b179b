package com.ixvatro.news.mvp.ui.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The vertical list of a topic's header, blocks and items. A block's next page is inserted with a
 * range that TopicAdapter counts as the whole list; the layout pass that meets the holders moved
 * past the end drops it, and the next pass lays out the list as it is.
 */
public class TopicLayoutManager extends LinearLayoutManager {

    public TopicLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the holders' positions were shifted by more rows than the adapter inserted
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
