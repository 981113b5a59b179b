/*
 * Binds an advert or news row: banner image, title, tags and a click handler. The banner height is
 * a third of the screen width less both side paddings, and for adverts the image chosen is the one
 * whose width is closest to the screen's, read from the part of the media description before "X".
 * A click on an "advert" item goes to AdvertManager.jump; any other type opens the article and
 * marks it read.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.news.manager.AdvertManager;

import java.util.List;

public class BaseTypeAdvertViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_advert;
    private ImageView mBanner_img;
    private TextView mTitle;
    private TextView mTag;

    public static BaseTypeAdvertViewHolder newInstance(Context context) {
        return new BaseTypeAdvertViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    public BaseTypeAdvertViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        mBanner_img=(ImageView) findViewById(R.id.img);
        mTitle=(TextView) findViewById(R.id.title);
        mTag= (TextView) findViewById(R.id.tag);
    }


    @Override
    public void setView(final NewsData newsData, int position, Context context) {
        // Example: screen width 1080 and padding 30 gives (1080 − 60) × 1/3 = 340 pixels.
        mBanner_img.getLayoutParams().height=(int)((DeviceParameter.getScreenWidth(context)
                - context.getResources().getDimension(R.dimen.news_list_news_padding_left)*2)*scale);
        AdapterUtils.setTitle(context, mTitle, newsData);
        // With image mode off, the banner is hidden and no image load starts.
        if(newsData.isImgMode()){
            ImageUtils.loadImage(context, mBanner_img, getImage(context,newsData), R.drawable.pic_default, newsData.isOnlyWifi());
            mBanner_img.setVisibility(View.VISIBLE);
        }else{
            mBanner_img.setVisibility(View.GONE);
        }

        AdapterUtils.addTagView(mTag, newsData.getTags());

        // The listener captures this bind's item and is set again on each bind, so a recycled view
        // opens the right item.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if ("advert".equals(newsData.getType())) {
                    AdvertManager.jump(context, newsData);
                } else
                    NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });

    }


    public static final float scale = 1.0f/3.0f;


    /**
     * Only "advert" items get a URL; every other type yields an empty string.
     */
    public String getImage(Context context, NewsData newsData) {
        if (newsData.getType().equals("advert")) {
            return getTargetImage(context, newsData.getAdImages());
        } else {
            return "";
        }
    }

    /**
     * 获取适合手机屏幕的图片
     */
    public String getTargetImage(Context context, List<Media> media) {
        try {
            int screenWidth = DeviceParameter.getIntScreenWidth(context);
            if (CheckUtils.isNoEmptyList(media)) {
                Media newMedia = media.get(0);
                // Example: screen 1080 and widths 720, 1080, 1242 give differences 360, 0 and 162,
                // so the 1080 entry wins.
                int minDiff = Math.abs(screenWidth - getAdw(media.get(0)));
                for (Media _media : media) {
                    int diff = Math.abs(screenWidth - getAdw(_media));
                    if (diff < minDiff) {
                        newMedia = _media;
                        minDiff = diff;
                    }
                }
                return newMedia.getImage();
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CheckUtils.isNoEmptyList(media)) {
            return media.get(0).getImage();
        }
        return "";
    }

    /**
     * Example: a description "750X300" yields 750; a missing description or non-numeric text falls
     * back to 1080.
     */
    private int getAdw(Media newMedia) {
        int width = 0;
        try {
            String[] params = newMedia.getDescription().split("X");
            width = Integer.parseInt(params[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
            width = 1080;
        }
        return width;
    }

}
