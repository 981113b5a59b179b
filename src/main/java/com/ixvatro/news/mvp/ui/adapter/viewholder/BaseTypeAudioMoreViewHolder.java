/*
 * Renders the "more" row of an audio list; a click opens the "/news/NEWS_AUDIO_LIST" route with
 * the item's category id in a bundle under "categoryId".
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.router.RouterHelper;

public class BaseTypeAudioMoreViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_audio_more;
    /**
     * The simple class name gives a string type key for this row kind.
     */
    public static final String VIEW_TYPE = BaseTypeAudioMoreViewHolder.class.getSimpleName();
    private TextView mMore;


    public static BaseTypeAudioMoreViewHolder newInstance(Context context,ViewGroup parent) {
        return new BaseTypeAudioMoreViewHolder(getLayoutView(context, parent, LAYOUT_ID));
    }

    private BaseTypeAudioMoreViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        mMore=(TextView) findViewById(R.id.more);
    }


    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // Set on every bind so the click uses the category of the item currently shown; the item
        // must carry category info.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", newsData.getCategoryInfo().getId());
                RouterHelper.open(context, "/news/NEWS_AUDIO_LIST", bundle);
            }
        });
    }
}
