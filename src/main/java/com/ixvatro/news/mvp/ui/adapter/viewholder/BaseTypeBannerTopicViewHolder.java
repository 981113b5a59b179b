/*
 * Binds a topic banner row: an optional 16:9 image sized from the screen width, a title with its
 * tag, a date, and a join count taken from the item's hits. Image visibility and size are set
 * first, then the text views, and a tap opens the item and records its read status.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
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

public class BaseTypeBannerTopicViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_banner_topic;
    public static final float SCALE = 9.0f / 16.0f;
    ImageView img;
    TextView tvTitle;
    TextView tvDate;
    TextView tvTag;
    TextView tvNum;

    private BaseTypeBannerTopicViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Unlike the common banner holder, this one inflates against the parent and stays recyclable.
     */
    public static BaseTypeBannerTopicViewHolder newInstance(Context mContext, ViewGroup parent) {
        return new BaseTypeBannerTopicViewHolder(getLayoutView(mContext, parent, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        img = (ImageView) findViewById(R.id.img);
        tvTitle = (TextView) findViewById(R.id.title);
        tvDate = (TextView) findViewById(R.id.date);
        tvTag = (TextView) findViewById(R.id.tag);
        // The view with id hits receives a join count, not a hit count, through setJoinCount in
        // setView.
        tvNum = (TextView) findViewById(R.id.hits);
    }

    @Override
    public void setView(final NewsData newsData, int type, final Context context) {
        if (newsData.isImgMode()) {
            //图片处理
            String image = AdapterUtils.getImage(newsData);
            img.setVisibility(View.VISIBLE);
            // Same sizing as the common banner: the screen width minus both side paddings, with
            // the height at 9/16 of that, so a 720 px screen with 20 px padding gives 680 by 382.
            int width = (int) (DeviceParameter.getScreenWidth(context) - context.getResources().getDimension(R.dimen.news_list_news_padding_left) * 2);
            int height = (int) (width * SCALE);
            ViewUtil.setViewSize(img, ViewGroup.LayoutParams.MATCH_PARENT, height);
            ImageUtils.loadImage(context, img, image, width, height, R.drawable.pic_default, newsData.isOnlyWifi());
        } else {
            img.setVisibility(View.GONE);
        }

        String time = TimeUtils.getNewsTime(newsData.getDate());

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });

        tvDate.setText(time);
        AdapterUtils.setTagAndTitle(context, tvTag, tvTitle, newsData);
        AdapterUtils.setJoinCount(tvNum, newsData.getHits());

    }

}
