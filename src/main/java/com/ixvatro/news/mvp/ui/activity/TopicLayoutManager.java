/*
 * Lays out a topic's rows in a plain vertical list, with predictive item animations turned off.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list of a topic's header, blocks and items.
 */
public class TopicLayoutManager extends LinearLayoutManager {

    public TopicLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // RecyclerView then runs no predictive pre-layout pass for this list.
        return false;
    }
}
