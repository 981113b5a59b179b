/*
 * Binds a banner-style news row: an optional 16:9 image, a title with its tag, date, source, hit
 * count, and a badge over the image showing either a photo count or an audio duration. setView
 * first sets image and badge visibility from image mode, then fills the text views. The item type
 * then decides the badge's text and icon and may hide it again. A tap opens the item and records
 * its read status.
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
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

public class BaseTypeBannerCommonViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_banner_common;
    /**
     * Height-to-width ratio of the banner image, 0.5625.
     */
    public static final float SCALE = 9.0f / 16.0f;
    ImageView img;
    TextView tvTitle;
    TextView tvDate;
    TextView tvTag;
    TextView tvNum;
    TextView tvSource;
    TextView mImageCount;

    private BaseTypeBannerCommonViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeBannerCommonViewHolder newInstance(Context mContext) {
        return new BaseTypeBannerCommonViewHolder(getLayoutView(mContext, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        img = (ImageView) findViewById(R.id.img);
        tvTitle = (TextView) findViewById(R.id.title);
        tvDate = (TextView) findViewById(R.id.date);
        tvTag = (TextView) findViewById(R.id.tag);
        tvNum = (TextView) findViewById(R.id.commentnum);
        tvSource = (TextView) findViewById(R.id.source);
        mImageCount = (TextView) findViewById(R.id.img_count);
    }

    @Override
    public void setView(final NewsData newsData, int type, final Context context) {
        if (newsData.isImgMode()) {
            //图片处理
            String image = AdapterUtils.getImage(newsData);
            img.setVisibility(View.VISIBLE);
            mImageCount.setVisibility(View.VISIBLE);
            // The image spans the screen width minus the left padding on both sides; for example,
            // a 1080 px screen with 30 px padding gives width 1020 and height (int)(1020 × 0.5625)
            // = 573.
            int width = (int) (DeviceParameter.getScreenWidth(context) - context.getResources().getDimension(R.dimen.news_list_news_padding_left) * 2);
            int height = (int) (width * SCALE);
            // The layout width stays MATCH_PARENT and the computed width only goes to the loader
            // as a size, while the layout height is fixed to the computed value.
            ViewUtil.setViewSize(img, ViewGroup.LayoutParams.MATCH_PARENT, height);
            ImageUtils.loadImage(context, img, image, width, height, R.drawable.pic_default, newsData.isOnlyWifi());
        } else {
            img.setVisibility(View.GONE);
            mImageCount.setVisibility(View.GONE);
        }

        String time = TimeUtils.getNewsTime(newsData.getDate());

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });

        tvDate.setText(time);
        AdapterUtils.addSourceView(tvSource, newsData);
        AdapterUtils.setTagAndTitle(context, tvTag, tvTitle, newsData);
        AdapterUtils.setHitsNum(newsData.getHits(), tvNum);

        // For image items, the badge shows the number of medias with a picture icon, and only in
        // image mode; with no medias it is hidden.
        if ("image".equals(newsData.getType())) {
            if (CheckUtils.isNoEmptyList(newsData.getMedias())
                    && newsData.isImgMode()) {
                mImageCount.setText("" + newsData.getMedias().size());
                mImageCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_img_big, 0, 0, 0);
                mImageCount.setVisibility(View.VISIBLE);

            } else {
                mImageCount.setVisibility(View.GONE);
            }
        } else if ("audio".equals(newsData.getType())) {
            if (CheckUtils.isNoEmptyList(newsData.getMedias())) {
                String num = ((Media) newsData.getMedias().get(0)).getTimes() + "";
                if (!TextUtils.isEmpty(num)) {
                    mImageCount.setText(TimeUtils.formatAudioTime("mm:ss", num));
                    mImageCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_audio_big, 0, 0, 0);
                } else {
                    mImageCount.setVisibility(View.GONE);
                }
            }
        } else {
            mImageCount.setVisibility(View.GONE);
        }
    }

}
