/*
 * Shows a fixed prompt row whose only action is a subscribe link that opens the /gov/all route;
 * nothing in it depends on the bound entity.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.router.RouterHelper;

/**
 * @desc 政务提示词
 */
public class BaseTypeGovEmptyViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_gov_empty;

    private BaseTypeGovEmptyViewHolder(View view) {
        super(view);
    }

    public static BaseTypeGovEmptyViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeGovEmptyViewHolder(getLayoutView(context, parent, LAYOUT_ID));
    }

    @Override
    public void initView(final View view) {
        // The link is wired once, when the view is set up, since the row does not change between
        // binds.
        TextView govSubscribe = (TextView) findViewById(R.id.tv_gov_subscribe);
        govSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterHelper.open(view.getContext(), "/gov/all");
            }
        });
    }

    /**
     * setView is empty, so rebinding this holder with any entity or position leaves the row
     * unchanged.
     */
    @Override
    public void setView(NewsData entity, int pos, Context context) {

    }
}
