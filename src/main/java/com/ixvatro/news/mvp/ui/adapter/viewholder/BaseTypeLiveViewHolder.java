/*
 * Binds a full-width live broadcast item. setView sizes the cover to a fixed ratio of the list
 * width and shows or hides the cover and its status layer depending on the live type, image mode
 * and image URL. It then styles the status badge from the live status, so the number field shows
 * either a formatted start time or a viewer count. Clicking the item opens it through
 * NewsOpenHelper.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

public class BaseTypeLiveViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_live;

    private TextView mNum, mTitle, mLive_status, mTag;
    private ImageView mLive_cover_img;
    private View mStatusLay;
    public static final float SCALE = 0.5625F;


    private BaseTypeLiveViewHolder(View view) {
        super(view);
    }

    public static BaseTypeLiveViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeLiveViewHolder(BaseViewHolder.getLayoutView(context, parent, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        mLive_cover_img = findViewById(R.id.live_cover_img);
        mNum = findViewById(R.id.num);
        mTitle = findViewById(R.id.title);
        mLive_status = findViewById(R.id.live_flag);
        mTag = findViewById(R.id.tag);
        mStatusLay = findViewById(R.id.statusLay);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        // Width is the screen width less the left padding on both sides, and height is width times
        // SCALE, a 16:9 ratio. For example, 1080px with 30px padding gives 1020 and (int)(1020 *
        // 0.5625) = 573.
        int mImgeW = (int) (DeviceParameter.getIntScreenWidth(context) - context.getResources().getDimension(R.dimen.news_list_news_padding_left) * 2);
        int mImgeH = (int) (mImgeW * SCALE);
        ViewUtil.setViewSize(mLive_cover_img, ViewGroup.LayoutParams.MATCH_PARENT, mImgeH);
        // Type "1" takes its cover from AdapterUtils.getImage and type "2" from its own live
        // image. Either way the cover appears only with a non-empty URL and image mode on. Every
        // other case hides the cover and the status layer together.
        if ("1".equals(newsData.getLiveType())) {
            String image = AdapterUtils.getImage(newsData);
            if (!TextUtils.isEmpty(image) && newsData.isImgMode()) {
                mLive_cover_img.setVisibility(View.VISIBLE);
                mStatusLay.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, mLive_cover_img, image, mImgeW, mImgeH, R.drawable.pic_default, newsData.isOnlyWifi());
            } else {
                mLive_cover_img.setVisibility(View.GONE);
                mStatusLay.setVisibility(View.GONE);
            }
        } else if ("2".equals(newsData.getLiveType())) {
            if (!TextUtils.isEmpty(newsData.getLiveImage()) && newsData.isImgMode()) {
                mLive_cover_img.setVisibility(View.VISIBLE);
                mStatusLay.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, mLive_cover_img, newsData.getLiveImage(), mImgeW, mImgeH, R.drawable.pic_default, newsData.isOnlyWifi());
            } else {
                mLive_cover_img.setVisibility(View.GONE);
                mStatusLay.setVisibility(View.GONE);
            }
        } else {
            mLive_cover_img.setVisibility(View.GONE);
            mStatusLay.setVisibility(View.GONE);
        }

        AdapterUtils.setTagAndTitle(context, null, mTitle, newsData);
        String status = newsData.getLiveStatus();
        // Status "1" uses the notice text and drawables and puts the formatted live time in mNum.
        // Status "2" uses the live style with the hit count. Any other value, including null,
        // falls through to the playback style, which also shows the hit count.
        if ("1".equals(status)) {
            mLive_status.setText(R.string.live_notice);
            mLive_status.setBackgroundResource(R.drawable.bg_live_flag_pre);
            mLive_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lab_live_notice, 0, 0, 0);
            mNum.setText(TimeUtils.getLiveTime(newsData.getLiveTime()));
        } else if ("2".equals(status)) {
            mLive_status.setText(R.string.live_broadcast_live);
            mLive_status.setBackgroundResource(R.drawable.bg_live_flag);
            mLive_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lab_live, 0, 0, 0);
            AdapterUtils.setLiveCount(mNum, newsData.getHits());
        } else {
            mLive_status.setText(R.string.live_playback);
            mLive_status.setBackgroundResource(R.drawable.bg_live_flag_back);
            mLive_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lab_live_playback, 0, 0, 0);
            AdapterUtils.setLiveCount(mNum, newsData.getHits());
        }
        // Replaced on every bind, so the click always opens the item bound at that moment.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context,newsData);
            }
        });
    }
}
