/*
 * Binds an organization row. The only per-item work here is the divider below it: setSize must
 * first receive the total row count, then the row at position size - 1 hides its divider and every
 * other row shows one.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;

public class BaseTypeOrgViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_org;
    private TextView mOrgName;
    /**
     * Total row count used for the last-row check. Left at 0, no position equals -1, so every
     * divider shows.
     */
    private int size = 0;
    private View mHline;

    public BaseTypeOrgViewHolder(View itemView) {
        super(itemView);
    }
    public static BaseTypeOrgViewHolder newInstance(Context context) {
        return new BaseTypeOrgViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void initView(View view) {
        mOrgName = view.findViewById(R.id.orgName);
        mHline = view.findViewById(R.id.hLine);

    }

    @Override
    public void setView(NewsData newsData, final int position, Context context) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // For example, with size 4 only position 3 hides the line.
        if (position == size - 1) {//最后一条默认不显示分割线
            mHline.setVisibility(View.GONE);
        } else {
            mHline.setVisibility(View.VISIBLE);
        }

    }
}
