/*
 * Binds one audio entry as a title plus an icon that shows whether the entry is playing now; a
 * click opens it through NewsOpenHelper and marks it read. Playback state comes from the music
 * module through the router, keyed by article id.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

public class BaseTypeAudioType1ViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_audio_type1;
    public static final String VIEW_TYPE = BaseTypeAudioType1ViewHolder.class.getSimpleName();
    private TextView mTitle;
    private ImageView mIcon;


    public static BaseTypeAudioType1ViewHolder newInstance(Context context,ViewGroup parent) {
        return new BaseTypeAudioType1ViewHolder(getLayoutView(context, parent, LAYOUT_ID));
    }

    private BaseTypeAudioType1ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        mTitle=(TextView) findViewById(R.id.title);
        mIcon = (ImageView) findViewById(R.id.icon);
    }


    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        AdapterUtils.setTitle(context, mTitle, newsData);
        // The icon reflects playback state only at bind time, so it changes only when the row is
        // bound again.
        if (isPlaying(context, newsData.getArticleId())) {
            Glide.with(context).load(R.drawable.audio_subject_play_icon).into(mIcon);
        } else {
            Glide.with(context).load(R.drawable.item_audio_icon).into(mIcon);
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });
    }

    /**
     * Sends the article id under the key "articleId" to the router method "isPlayingById" and
     * unboxes the result as a boolean.
     */
    public boolean isPlaying(Context context, String articleId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        boolean isPlaying = (boolean) RouterDataManager.doMusicMethod(context, "isPlayingById", params);
        return isPlaying;
    }
}
