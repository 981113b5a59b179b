/*
 * Binds one audio item row with title, formatted date, play count and cover image; a click opens
 * the item through NewsOpenHelper and marks it read. The image load honours the item's own
 * Wi-Fi-only flag.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

public class BaseTypeAudioSubjectViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_audio_subject;
    public static final String VIEW_TYPE = BaseTypeAudioSubjectViewHolder.class.getSimpleName();
    private TextView mTitle;
    private TextView mDate;
    private TextView mCount;
    private ImageView mImage;


    public static BaseTypeAudioSubjectViewHolder newInstance(Context context,ViewGroup parent) {
        return new BaseTypeAudioSubjectViewHolder(getLayoutView(context, parent, LAYOUT_ID));
    }

    private BaseTypeAudioSubjectViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        mTitle=(TextView) findViewById(R.id.title);
        mDate=(TextView) findViewById(R.id.date);
        mCount=(TextView) findViewById(R.id.count);
        mImage=(ImageView) findViewById(R.id.image);
    }


    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        AdapterUtils.setTitle(context, mTitle, newsData);
        // The raw date goes through TimeUtils for display.
        mDate.setText(TimeUtils.getNewsTime(newsData.getDate()));
        // The play count text comes from AdapterUtils, built from the item's hits value.
        mCount.setText(AdapterUtils.getAudioCount(newsData.getHits()));
        // AdapterUtils picks the cover URL; a failed or skipped load shows the default picture.
        String mediaImage = AdapterUtils.getImage(newsData);
        ImageUtils.loadImage(context, mImage, mediaImage, R.drawable.pic_default, newsData.isOnlyWifi());
        // NoDoubleClickListener is used so rapid taps do not open the item twice.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });

    }
}
