/*
 * Binds one NewsData item into a video card with a hit count below it. The video box is width
 * MATCH_PARENT with a height of screen width minus left padding on both sides, times SCALE,
 * rounded up. Tag, title, hits, source, date and duration are filled, and a map of views and video
 * data, including article id and date, is handed to RouterDataManager.doVideoMethod under
 * "addListVideoView". Unlike the dark card, the map's "btnPlay" entry is the container layout
 * rather than the play icon. Tapping the row opens the article.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixvatro.router.RouterDataManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频（大块图+评论）布局的ViewHolder
 */

public class BaseTypeVideoViewHolder extends BaseViewHolder<NewsData> {
    private static final String TAG = "BaseTypeVideoViewHolder";
    /**
     * Layout resource that newInstance inflates through BaseViewHolder.getLayoutView.
     */
    public static final int LAYOUT_ID = R.layout.news_item_banner_video;
    private FrameLayout mFl_container;
    private TextView mTag;
    private TextView mTitle;
    private TextView mSource;
    private TextView mDate;
    private TextView tvnNum;
    private RelativeLayout mRl_container;
    private TextView mTv_video_time;
    public ImageView mBtnPlay;
    private ImageView mVideoCover;
    /**
     * Height-to-width ratio of the video box, 9/16.
     */
    public static final float SCALE = 0.5625f;

    private BaseTypeVideoViewHolder(Context context, View itemView) {
        super(itemView);
    }

    public static BaseTypeVideoViewHolder newInstance(Context context) {
        return new BaseTypeVideoViewHolder(context, BaseViewHolder.getLayoutView(context, LAYOUT_ID));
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
        tvnNum = (TextView) findViewById(R.id.commentnum);
    }

    @Override
    public void setView(NewsData news, final int positions, final Context context) {
        int intScreenWidth = DeviceParameter.getIntScreenWidth(context);
        float width = intScreenWidth;
        float paddingLeft = context.getResources().getDimension(R.dimen.news_list_news_padding_left);

        // Example: screen width 1080 and padding 30 px give (1080 - 60) * 0.5625 = 573.75, and
        // Math.ceil below makes it 574; getDimension returns pixels.
        float height = ((width - paddingLeft * 2) * SCALE);
        ViewUtil.setViewSize(mRl_container, ViewGroup.LayoutParams.MATCH_PARENT, (int) Math.ceil(height));


        String imgUrl = "";
        if (CheckUtils.isNoEmptyList(news.getImages())) {
            imgUrl = news.getImages().get(0);
        }
        news.getListTitle();
        // Fills tag and title together; the map reads the title back from mTitle, so this call
        // must come before that.
        AdapterUtils.setTagAndTitle(context, mTag, mTitle, news);
        // Puts the hit count into the comment-number view.
        AdapterUtils.setHitsNum(news.getHits(), tvnNum);
        AdapterUtils.addSourceView(mSource, news);
        mDate.setText(TimeUtils.getNewsTime(news.getDate()));

        String videoUrl = "";
        long size = 0;
        // Both lists must be non-empty, and only the first resource of the first media is read;
        // otherwise the URL stays empty and size 0.
        if (CheckUtils.isNoEmptyList(news.getMedias()) && CheckUtils.isNoEmptyList(news.getMedias().get(0).getResources())) {
            videoUrl = news.getMedias().get(0).getResources().get(0).getUrl();
            size = news.getMedias().get(0).getResources().get(0).getSize();
            // Alpha is reset on each bind because a recycled holder may carry another item's
            // state; the label shows only when a times string exists, formatted as mm:ss.
            mTv_video_time.setAlpha(1f);
            if (CheckUtils.isNoEmptyStr(news.getMedias().get(0).getTimes())) {
                mTv_video_time.setVisibility(View.VISIBLE);
                mTv_video_time.setText(TimeUtils.formatMediaTime("mm:ss", news.getMedias().get(0).getTimes()));
            } else {
                mTv_video_time.setVisibility(View.INVISIBLE);
            }

        } else {
            mTv_video_time.setVisibility(View.INVISIBLE);
        }
        final int position = getAdapterPosition();
        // In image mode the cover area is shown and loaded; otherwise all three views are GONE and
        // loadImage still runs with an empty URL and the placeholder.
        if (news.isImgMode()) {
            mVideoCover.setVisibility(View.VISIBLE);
            mRl_container.setVisibility(View.VISIBLE);
            mFl_container.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, mVideoCover, imgUrl, R.drawable.pic_default, news.isOnlyWifi());
        } else {
            mVideoCover.setVisibility(View.GONE);
            mRl_container.setVisibility(View.GONE);
            mFl_container.setVisibility(View.GONE);
            ImageUtils.loadImage(context, mVideoCover, "", R.drawable.pic_default, news.isOnlyWifi());
        }
        List<View> otherViews = new ArrayList<>();
        otherViews.add(mTv_video_time);
        HashMap<String, Object> map = new HashMap<>();
        map.put("container", mFl_container);
        map.put("coverView", mVideoCover);
        // The whole container layout, not mBtnPlay, is passed under the "btnPlay" key.
        map.put("btnPlay", mRl_container);
        map.put("url", videoUrl);
        // The text as set on the view is used, not the raw list title.
        map.put("title", mTitle.getText().toString());
        map.put("position", position);
        map.put("size", size);
        map.put("TAG", "BaseTypeVideoViewHolder");
        map.put("recyclerView", recycleView);
        map.put("articleId", news.getArticleId());
        map.put("otherView", otherViews);
        // The item's date is converted to a long by TimeUtils.utc2Long before it is passed on.
        map.put("date", TimeUtils.utc2Long(news.getDate()));
        map.put("isLive", false);
        map.put("isImgMode", news.isImgMode());
        // Copy needed because videoUrl is reassigned above and cannot be captured by the anonymous
        // listener.
        final String finalVideoUrl = videoUrl;
        map.put("playListener", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AnalyticsManager.eventVideo(context, news.getArticleId(), news.getShareUrl(), finalVideoUrl);
            }
        });
        // The map keys must match what the handler behind "addListVideoView" reads.
        RouterDataManager.doVideoMethod(context, "addListVideoView", map);
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NewsOpenHelper.openAndReadStatus(context, news);
            }
        });

    }

    /**
     * Divides v1 by v2 to 10 decimal places, rounding half up; getScale(9, 16) gives 0.5625, and
     * v2 of 0 throws ArithmeticException.
     */
    double getScale(int v1, int v2) {
        BigDecimal bigDecimal1 = new BigDecimal(Integer.toString(v1));
        BigDecimal bigDecimal2 = new BigDecimal(Integer.toString(v2));
        return bigDecimal1.divide(bigDecimal2, 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
