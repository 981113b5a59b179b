/*
 * A view holder that inflates the news_item_unsub layout and binds no views or data, so the row
 * looks the same for every item.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;

public class BaseTypeGovUnSubViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_unsub;

    private BaseTypeGovUnSubViewHolder(View view) {
        super(view);
    }

    /**
     * The constructor is private, so newInstance is the way to create this holder, inflating
     * LAYOUT_ID.
     */
    public static BaseTypeGovUnSubViewHolder newInstance(Context context) {
        return new BaseTypeGovUnSubViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {

    }
}
