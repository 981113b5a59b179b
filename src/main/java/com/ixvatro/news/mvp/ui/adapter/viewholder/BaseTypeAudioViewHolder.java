/*
 * Binds an audio news item whose playback view comes from the music module rather than being built
 * here. setView fills the title, tag, source and date, then gathers the first media's url and
 * duration, the item ids and an optional cover from getAudioImg into a map. It hands that map,
 * with this holder's container and the owning RecyclerView, to the router's addSingleAudioView
 * call. setRecyclerView must be called before setView, or the map carries a null recyclerView.
 * Tapping the row opens the item and records its read status.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.app.NewsConstans;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.MediaInfo;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

public class BaseTypeAudioViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_banner_audio;
    public static HashMap<String, Boolean> temp = new HashMap<>();
    private TextView mTv_audio_title;
    private FrameLayout mAudio_play_view;
    private TextView tvTag;
    private TextView tvDate;
    private TextView tvSource;
    private RecyclerView recyclerView;

    private BaseTypeAudioViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The holder is built without a parent and marked not recyclable, so RecyclerView never reuses
     * this holder, or the container the music module fills, for a different item.
     */
    public static BaseTypeAudioViewHolder newInstance(Context mContext) {
        BaseTypeAudioViewHolder baseTypeAudioViewHolder = new BaseTypeAudioViewHolder(getLayoutView(mContext, LAYOUT_ID));
        baseTypeAudioViewHolder.setIsRecyclable(false);
        return baseTypeAudioViewHolder;
    }

    @Override
    public void initView(View view) {
        mAudio_play_view = (FrameLayout) findViewById(R.id.audio_play_view);
        mTv_audio_title = (TextView) findViewById(R.id.tv_audio_title);
        tvDate = (TextView) findViewById(R.id.date);
        tvSource = (TextView) findViewById(R.id.source);
        tvTag = (TextView) findViewById(R.id.tag);

    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override

    public void setView(final NewsData newsData, int type, final Context context) {

        AdapterUtils.setTitle(context, mTv_audio_title, newsData);

        // Both values default to empty strings. With no medias neither is set; with medias but no
        // resources, only times is filled from the first media.
        String url = "";
        String times = "";
        if (CheckUtils.isNoEmptyList(newsData.getMedias())) {
            if (CheckUtils.isNoEmptyList(((Media) newsData.getMedias().get(0)).getResources())) {
                url = ((MediaInfo) ((Media) newsData.getMedias().get(0)).getResources().get(0)).getUrl();
            }
            times = ((Media) newsData.getMedias().get(0)).getTimes() + "";
        }
        AdapterUtils.addTagView(tvTag, newsData.getTags());
        AdapterUtils.addSourceView(tvSource, newsData);
        tvDate.setText(TimeUtils.getNewsTime(newsData.getDate()));

        HashMap<String, Object> map = new HashMap<>();
        map.put("recyclerView", recyclerView);
        map.put("container", mAudio_play_view);
        map.put("title", newsData.getListTitle());
        map.put("url", url);
        map.put("intentAction", NewsConstans.DETAIL_INTENT_ACTION);
        map.put("articleId", newsData.getArticleId());
        map.put("categoryId", newsData.getCategoryId());
        map.put("sysCode", newsData.getSysCode());
        map.put("times", times);
        map.put("id", newsData.getId());
        // A cover is passed only in image mode; otherwise the image key holds an empty string
        // rather than being left out.
        if (newsData.isImgMode()) {
            map.put("image", getAudioImg(newsData));
        } else {
            map.put("image", "");
        }
        RouterDataManager.doMusicMethod(context,
                "addSingleAudioView", map);

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });

    }

    /**
     * Picks a cover for the audio view. For tailored items it takes the first of getImages;
     * otherwise it takes the second of getRealImages when there are at least two, else the first.
     * For example, real images [a, b, c] give b, [a] gives a, and an empty or null list gives an
     * empty string.
     */
    public String getAudioImg(NewsData newsData) {
        if (newsData.isTailor()) {
            if (CheckUtils.isNoEmptyList(newsData.getImages())) {
                return (String) newsData.getImages().get(0);
            }
        } else {
            if (CheckUtils.isNoEmptyList(newsData.getRealImages())) {
                if (newsData.getRealImages().size() > 1) {
                    return (String) newsData.getRealImages().get(1);
                } else {
                    return (String) newsData.getRealImages().get(0);
                }
            }
        }
        return "";
    }
}
