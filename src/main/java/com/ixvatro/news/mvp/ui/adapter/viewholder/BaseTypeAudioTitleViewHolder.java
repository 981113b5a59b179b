/*
 * Shows a section heading in an audio list, using the item's list title and a divider line that is
 * hidden on the first row.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;

public class BaseTypeAudioTitleViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_audio_title;
    public static final String VIEW_TYPE = BaseTypeAudioTitleViewHolder.class.getSimpleName();
    private TextView mTitle;
    private View mLine;


    public static BaseTypeAudioTitleViewHolder newInstance(Context context,ViewGroup parent) {
        return new BaseTypeAudioTitleViewHolder(getLayoutView(context, parent, LAYOUT_ID));
    }

    private BaseTypeAudioTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        mTitle=(TextView) findViewById(R.id.title);
        mLine=findViewById(R.id.line);
    }


    @Override
    public void setView(final NewsData audioTitle, int position, final Context context) {
        mTitle.setText(audioTitle.getListTitle());
        // Only the row at adapter position 0 hides the divider, so the top heading has no line
        // above it.
        if(position==0){
            mLine.setVisibility(View.GONE);
        }else{
            mLine.setVisibility(View.VISIBLE);
        }
    }
}
