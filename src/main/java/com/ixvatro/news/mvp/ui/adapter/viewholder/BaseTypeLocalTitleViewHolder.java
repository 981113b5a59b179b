/*
 * Binds the local-news section header. It shows the item's category name and, on click, opens the
 * "/gov/local_more" route with that category's id and name passed in a Bundle.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.router.RouterHelper;

/**
 * 本地新闻的title
 */
public class BaseTypeLocalTitleViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_local_title;
    private TextView mTitle;
    public static final float scale=0.33043477F;

    public BaseTypeLocalTitleViewHolder(View view) {
        super(view);
    }

    public static BaseTypeLocalTitleViewHolder newInstance(Context context) {
        // Inflates the layout without a parent ViewGroup, unlike the other holders here, whose
        // newInstance takes one.
        return new BaseTypeLocalTitleViewHolder(BaseViewHolder.getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        mTitle = findViewById(R.id.title);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        // An empty or null category name leaves the title's current text as it was.
        if (!TextUtils.isEmpty(newsData.getCategoryName()))
            mTitle.setText(newsData.getCategoryName());
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Both values come from the newsData passed to the setView call that created this
                // listener.
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", newsData.getCategoryId());
                bundle.putString("categoryName", newsData.getCategoryName());
                RouterHelper.open(context,"/gov/local_more",bundle);
            }
        });
    }
}
