/*
 * Shows a list of audio items that all use one holder type. A tap on a row opens a detail screen.
 * When the context is an AudioSubjectActivity, the whole current list goes along as JSON with the
 * tapped index. Otherwise the single item is opened through NewsOpenHelper. The adapter also keeps
 * the latest Page so that callers can ask for the next page id.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.mvp.ui.activity.AudioSubjectActivity;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAudioType3ViewHolder;
import com.ixvatro.router.RouterHelper;

public class AudioSubjectAdapter extends BaseQuickAdapter<NewsData, BaseTypeAudioType3ViewHolder> {
    private Context mContext;
    private Page mPage;

    public AudioSubjectAdapter(Context context) {
        super(null);
        mContext = context;
    }


    @Override
    protected int getDefItemViewType(int position) {
        // Every row shares the single view type 0.
        return 0;
    }

    @Override
    protected BaseTypeAudioType3ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return BaseTypeAudioType3ViewHolder.newInstance(mContext, parent);
    }

    @Override
    protected void onBindDefViewHolder(BaseTypeAudioType3ViewHolder holder, NewsData entity, int position) {
        holder.setView(entity, position, mContext);
        // A new listener is set on every bind, so a recycled row's click uses the entity and
        // position from its latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof AudioSubjectActivity) {//在音频专题中打开到详情.需携带数据和数据索引
                    Bundle bundle = new Bundle();
                    // The full data list is serialized, not just the tapped item. The detail
                    // screen gets the list plus the index that was captured when the row was
                    // bound.
                    bundle.putString("dataJson", new Gson().toJson(getData()));
                    bundle.putInt("position", position);
                    RouterHelper.open(mContext, "/detail/DETAIL_AUDIO_DETAIL", bundle);
                } else {
                    NewsOpenHelper.open(mContext, entity);
                }
            }
        });
    }

    public void setPage(Page page) {
        this.mPage = page;
    }

    /**
     * Returns "1" until setPage has supplied a Page. After that it returns whatever the page
     * reports as next.
     */
    public String getNextId() {
        if (mPage != null) {
            return mPage.getNext();
        }
        return "1";
    }


}
