/*
 * Shows quick news items as a text carousel built on a Banner from the youth banner library.
 * setView gives the banner the item's fast list, and CarouselTextLoader inflates item_fast for
 * each page, sets the title and opens the article on tap. bannerStart lets the owner start or stop
 * auto-play, and it is a no-op until initView has found the banner.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;

/**
 * 客户端首页 - FAST 类型 view holder
 */
public class BaseTypeFastViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_fastlist;
    /**
     * Found in initView; stays null until then, which bannerStart checks.
     */
    private Banner banner;

    private BaseTypeFastViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeFastViewHolder newInstance(Context context) {
        return new BaseTypeFastViewHolder(
                getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        banner = (Banner) findViewById(R.id.news_item_fast_banner);
    }

    @Override
    public void setView(NewsData data, int position, Context context) {
        ArrayList<NewsData> fastList = data.getFastList();
        // A null or empty list returns before touching the banner, so it keeps any pages it
        // already has.
        if (CheckUtils.isEmptyList(fastList)) {
            return;
        }
        // Pages have no indicator and swiping is turned off, and start() comes last, after the
        // images, loader and style are set.
        banner.setImages(fastList)
                .setImageLoader(new CarouselTextLoader())
                .setBannerStyle(BannerConfig.NOT_INDICATOR)
                .setViewPagerIsScroll(false)
                .start();
    }

    public void bannerStart(boolean isStart) {
        if (null == banner) {
            return;
        }
        if (isStart) {
            banner.startAutoPlay();
        } else {
            banner.stopAutoPlay();
        }
    }

    public class CarouselTextLoader implements ImageLoaderInterface<View> {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            if (path == null) {
                return;
            }
            final NewsData newsData = (NewsData) path;
            TextView textView = imageView.findViewById(R.id.item_fast_title);
            AdapterUtils.setTitle(context, textView, newsData);
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    NewsOpenHelper.openAndReadStatus(context, newsData);
                }
            });
        }

        @Override
        public View createImageView(Context context) {
            // Inflated with a null parent.
            return LayoutInflater.from(context).inflate(R.layout.item_fast, null);
        }
    }


}
