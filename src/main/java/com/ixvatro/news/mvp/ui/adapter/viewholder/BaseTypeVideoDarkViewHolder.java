/*
 * Binds one NewsData item into a full-width dark video card in a list. The cover and its container
 * are sized to a box of screen width by width times SCALE, and the text views get tag, source,
 * date, title and duration. The card's views and video data are then packed into a string-keyed
 * map and handed to RouterDataManager.doVideoMethod under "addDarkListVideoView", which deals with
 * playback from there. Tapping the row opens the article, and the row is masked when its play
 * button shows and it is not the first fully visible row. setView relies on the view fields that
 * initView looks up.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonsdk.utils.thirdsdk.AnalyticsManager;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.news.widget.MaskRelativeLayout;
import com.ixvatro.router.RouterDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 横排显示视频黑背景布局
 */

public class BaseTypeVideoDarkViewHolder extends BaseViewHolder<NewsData> {
    private static final String TAG = "BaseTypeVideoDarkViewHolder";
    /**
     * Layout resource that newInstance inflates; the layout's root must be a MaskRelativeLayout
     * because setView casts itemView to it.
     */
    public static final int LAYOUT_ID = R.layout.news_item_banner_video_dark;
    private FrameLayout mFl_container;
    private TextView mTag;
    private TextView mTitle;
    private TextView mSource;
    private TextView mDate;
    private RelativeLayout mRl_container;
    private TextView mTv_video_time;
    public ImageView mBtnPlay;
    private ImageView mVideoCover;
    /**
     * Height-to-width ratio of the video box, 9/16.
     */
    public static final float SCALE = 0.5625f;

    private BaseTypeVideoDarkViewHolder(Context context, View itemView) {
        super(itemView);
    }

    /**
     * Inflates LAYOUT_ID through BaseViewHolder.getLayoutView and wraps the result in a new
     * holder.
     */
    public static BaseTypeVideoDarkViewHolder newInstance(Context context) {
        return new BaseTypeVideoDarkViewHolder(context, BaseViewHolder.getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mFl_container = (FrameLayout) findViewById(R.id.fl_container);
        mRl_container = (RelativeLayout) findViewById(R.id.rl_container);
        mTv_video_time = (TextView) findViewById(R.id.tv_video_time);
        mTitle = (TextView) findViewById(R.id.title);
        mDate = (TextView) findViewById(R.id.date);
        mTag = (TextView) findViewById(R.id.tag);
        mBtnPlay = (ImageView) findViewById(R.id.btnPlay);
        mSource = (TextView) findViewById(R.id.source);
        mVideoCover = (ImageView) findViewById(R.id.videoCover);
    }

    @Override
    public void setView(NewsData news, final int positions, final Context context) {
        // Cover and container both get screen width by width times SCALE, truncated to int; on a
        // 1080 px wide screen that is 1080 by 607, since 607.5 is cut to 607.
        int intScreenWidth = DeviceParameter.getIntScreenWidth(context);
        ViewUtil.setViewSize(mVideoCover, intScreenWidth, (int) (intScreenWidth * SCALE));
        int i = DeviceParameter.getIntScreenWidth(context);
        final float height = (int) (i * SCALE);
        ViewUtil.setViewSize(mRl_container, i, (int) height);
        // Only the first image is used; with no images the URL stays empty and the cover loads
        // with the placeholder.
        String imgUrl = "";
        if (CheckUtils.isNoEmptyList(news.getImages())) {
            imgUrl = news.getImages().get(0);
        }
        final String title = news.getListTitle();
        AdapterUtils.addTagView(mTag, news.getTags());
        AdapterUtils.addSourceView(mSource, news);
        mDate.setText(TimeUtils.getNewsTime(news.getDate()));
        AdapterUtils.setTitle(context, mTitle, news);

        // With no media or no resources these defaults, an empty URL and size 0, still go into the
        // map below.
        String videoUrl = "";
        long size = 0;
        // Both lists must be non-empty, and only the first resource of the first media is read.
        if (CheckUtils.isNoEmptyList(news.getMedias()) && CheckUtils.isNoEmptyList(news.getMedias().get(0).getResources())) {
            videoUrl = news.getMedias().get(0).getResources().get(0).getUrl();
            size = news.getMedias().get(0).getResources().get(0).getSize();
            // Alpha is reset on every bind because a recycled holder may carry another item's
            // state on this label.
            mTv_video_time.setAlpha(1f);
            // The duration label shows only for a non-empty times string, formatted as mm:ss;
            // INVISIBLE rather than GONE keeps its space in the layout.
            if (CheckUtils.isNoEmptyStr(news.getMedias().get(0).getTimes())) {
                mTv_video_time.setVisibility(View.VISIBLE);
                mTv_video_time.setText(TimeUtils.formatMediaTime("mm:ss", news.getMedias().get(0).getTimes()));
            } else {
                mTv_video_time.setVisibility(View.INVISIBLE);
            }

        } else {
            mTv_video_time.setVisibility(View.INVISIBLE);
        }
        // The adapter position goes into the map, while the positions argument is used only for
        // the mask test below.
        final int position = getAdapterPosition();
        // In image mode the cover area is shown and loaded; otherwise all three views are GONE so
        // the card collapses, and loadImage still runs with an empty URL and the placeholder.
        if (news.isImgMode()) {
            mVideoCover.setVisibility(View.VISIBLE);
            mRl_container.setVisibility(View.VISIBLE);
            mFl_container.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context,mVideoCover,imgUrl,R.drawable.pic_default,news.isOnlyWifi());
        } else {
            mVideoCover.setVisibility(View.GONE);
            mRl_container.setVisibility(View.GONE);
            mFl_container.setVisibility(View.GONE);
            ImageUtils.loadImage(context,mVideoCover,"",R.drawable.pic_default,news.isOnlyWifi());
        }
        // The row's tag holds the play button, so code holding only the row view can reach it.
        itemView.setTag(mBtnPlay);
        // Extra views passed alongside the card to the video handler, here only the duration
        // label.
        List<View> otherViews = new ArrayList<>();
        otherViews.add(mTv_video_time);
        // These keys are read by the handler behind "addDarkListVideoView", so their names and
        // value types must match what it expects.
        HashMap<String,Object> map = new HashMap<>();
        map.put("container",mFl_container);
        map.put("coverView",mVideoCover);
        map.put("btnPlay",mBtnPlay);
        map.put("url",videoUrl);
        map.put("title",title);
        map.put("position",position);
        map.put("size",size);
        map.put("TAG","BaseTypeVideoDarkViewHolder");
        map.put("recyclerView", recycleView);
        map.put("otherView",otherViews);
        map.put("isLive",false);
        map.put("isImgMode",news.isImgMode());
        // Copy needed because videoUrl is reassigned above and cannot be captured by the anonymous
        // listener.
        final String finalVideoUrl = videoUrl;
        // This listener only records an analytics video event with article id, share URL and video
        // URL.
        map.put("playListener",new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                AnalyticsManager.eventVideo(context,news.getArticleId(),news.getShareUrl(), finalVideoUrl);
            }
        });
        RouterDataManager.doVideoMethod(context,"addDarkListVideoView",map);
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NewsOpenHelper.openAndReadStatus(context,news);
            }
        });
        // Example: with positions 3 and row 2 as the first fully visible row, a visible play
        // button gives a masked row; at positions 2 it is unmasked.
        if (mBtnPlay.getVisibility() == View.VISIBLE && !isFirst(positions)) {
            ((MaskRelativeLayout) itemView).setMask(true);
        } else {
            ((MaskRelativeLayout) itemView).setMask(false);
        }
    }

    /**
     * Compares with the LinearLayoutManager's first completely visible position; the cast requires
     * recycleView to use a LinearLayoutManager, and when no row is fully visible that call returns
     * RecyclerView.NO_POSITION, which matches no row.
     */
    boolean isFirst(int position) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recycleView.getLayoutManager();
        int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        return position == firstCompletelyVisibleItemPosition;
    }
}
