/*
 * Shows a group heading row whose text is the item's subject; it is inflated through getLayoutView
 * without a parent, unlike the other holders here.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;

/**
 * 分组标题
 */
public class BaseTypeAskTitleViewHolder extends BaseViewHolder<AskNewsData> {

    public static final int LAYOUT_ID = R.layout.ask_item_title;

    private TextView mTitle;

    private BaseTypeAskTitleViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeAskTitleViewHolder newInstance(Context context) {
        return new BaseTypeAskTitleViewHolder(getLayoutView(context,LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mTitle = findViewById(R.id.title);
    }

    @Override
    public void setView(AskNewsData item, int pos, Context context) {
        // A null item returns early and leaves whatever heading the recycled row last showed.
        if (item == null) {
            return;
        }

        mTitle.setText(item.getSubject());
    }

}
