/*
 * Shows a topic news row with an optional picture, a title, a date, a tag and a hit count. setView
 * first decides whether the picture frame is shown. It then binds the date, the click handler that
 * opens the item, the tag and title, and the join count.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

public class BaseTypeTopicViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_news_topic;

    public TextView tvTitle;//标题
    TextView tvTag;
    TextView tvDate;
    TextView tvnNum;
    ImageView img;
    FrameLayout pic;

    private BaseTypeTopicViewHolder(View view) {
        super(view);
    }

    public static BaseTypeTopicViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeTopicViewHolder(getLayoutView(context, parent, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        /* 初始化 */
        pic = findViewById(R.id.fl_container);
        img = findViewById(R.id.img);
        tvTitle = findViewById(R.id.title);
        tvDate = findViewById(R.id.date);
        tvTag = findViewById(R.id.tag);
        tvnNum = findViewById(R.id.hits);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        // The picture is shown only when image mode is on, the item is not restricted to Wi-Fi
        // while a mobile network is active, and the image URL is non-empty and starts with "http".
        // A value beginning "https" passes that check, while a relative path such as "/a.jpg"
        // hides the frame.
        if (newsData.isImgMode()) {
            /* 只加载wifi */
            if (newsData.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(context)) {
                pic.setVisibility(View.GONE);
                // The title keeps at least one line when the picture is hidden and at least two
                // when it is shown, so the row height follows whether the picture is there.
                tvTitle.setMinLines(1);
            } else {
                String image = AdapterUtils.getImage(newsData);
                if (!TextUtils.isEmpty(image)) {
                    pic.setVisibility(View.VISIBLE);
                    tvTitle.setMinLines(2);
                    if (TextUtils.isEmpty(image) || !image.startsWith("http")) {
                        image = "";
                        pic.setVisibility(View.GONE);
                        tvTitle.setMinLines(1);
                    }
                } else {
                    image = "";
                    pic.setVisibility(View.GONE);
                    tvTitle.setMinLines(1);
                }
                // Reached whether this branch shows or hides the frame; when the frame is hidden
                // the URL has already been blanked, with pic_default as the fallback drawable.
                ImageUtils.loadImage(context, img, image, R.drawable.pic_default, newsData.isOnlyWifi());
            }
        } else {
            pic.setVisibility(View.GONE);
            tvTitle.setMinLines(1);
        }
        String time = TimeUtils.getNewsTime(newsData.getDate());
        /* 设置监听 */
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });
        tvDate.setText(time);

        AdapterUtils.setTagAndTitle(context, tvTag, tvTitle, newsData);
        // The item's hit count goes to setJoinCount, which fills the tvnNum view.
        AdapterUtils.setJoinCount(tvnNum, newsData.getHits());
    }
}
