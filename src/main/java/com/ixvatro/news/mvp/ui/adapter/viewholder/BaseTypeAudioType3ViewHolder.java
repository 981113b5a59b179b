/*
 * Binds one audio news item into a row showing its title, date, duration and a play indicator.
 * initView caches the four views once. Each setView then fills them from a NewsData and calls
 * isPlaying, which asks the music module whether that article is playing, to choose the icon.
 * Tapping the row opens the item through NewsOpenHelper.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

public class BaseTypeAudioType3ViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_audio_type3;
    private TextView mTitle;
    private TextView mDate;
    private TextView mTime;
    private ImageView mPlayIcon;

    private BaseTypeAudioType3ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates LAYOUT_ID against the given parent and wraps it in a holder; the constructor is
     * private, so this is the only way to create one.
     */
    public static BaseTypeAudioType3ViewHolder newInstance(Context mContext, ViewGroup parent) {
        return new BaseTypeAudioType3ViewHolder(getLayoutView(mContext, parent, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        mTitle = (TextView) findViewById(R.id.title);
        mDate = (TextView) findViewById(R.id.date);
        mTime = (TextView) findViewById(R.id.time);
        mPlayIcon = (ImageView) findViewById(R.id.playIcon);
    }

    @Override
    public void setView(final NewsData data, int type, final Context context) {
        AdapterUtils.setTitle(context, mTitle, data);
        mDate.setText(TimeUtils.getNewsTime(data.getDate()));
        // The icon is set on every bind, so a reused row does not keep the playing state of an
        // earlier item; the else branch loads an empty path where the play drawable would go.
        if (isPlaying(context, data.getArticleId())) {
            Glide.with(context).load(R.drawable.audio_subject_play_icon).into(mPlayIcon);
        } else {
            Glide.with(context).load("").into(mPlayIcon);
        }
        // The duration comes from the first Media; a null or empty list, or any other failure, is
        // logged and mTime keeps its earlier text.
        try {
            mTime.setText(((Media) data.getMedias().get(0)).getTimes());

        } catch (Exception e) {
            MLog.printStackTrace(e);
        }
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewsOpenHelper.open(context, data);

            }
        });

    }

    /**
     * Asks the music module through the router, by method name, whether the article with this id
     * is playing, and unboxes the returned Object as a Boolean.
     */
    public boolean isPlaying(Context context, String articleId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        return (Boolean) RouterDataManager.doMusicMethod(context,
                "isPlayingById", map);
    }
}
