/*
 * Cycling pager of news covers. For each page it supplies an image view and asks the shared image
 * loader for the item's first cover, sized 16:9 at screen width. Views are cached per position,
 * but the image request is issued again on every call.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageParams;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.cycle.CycleViewPager;
import com.ixvatro.news.bean.NewsData;

import java.util.HashMap;
import java.util.List;

/**
 * 轮播图
 */
public class NewsCyclerViewPager extends CycleViewPager<NewsData> {

    //图片的宽高比
    private float scale = 0.5625f;
    private TextView mTv_news_title;
    private LinearLayout mTag_ll;
    private LinearLayout mCycle_view_pager_indicator_container;
    /**
     * Maps page position to image view. Nothing here removes entries, so each position keeps
     * reusing the view made for it first.
     */
    private HashMap<Integer, ImageView> viewHashMap = new HashMap<>();

    public NewsCyclerViewPager(Context context) {
        super(context);
    }

    public NewsCyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsCyclerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getAdapterItemView(int position, NewsData ad, Context context) {
        // Reuses the cached view for this position and creates a center-cropped, full-size
        // PImageView only on the first request.
        ImageView imageView = viewHashMap.get(position);
        if (imageView == null){
            imageView = new PImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            viewHashMap.put(position, imageView);
        }
        CommonImageConfigImpl.Builder builder = CommonImageConfigImpl.builder()
                .imageView(imageView).isCrossFade(true).isOnlyWifi(false);

        int displayWidth = (int) DeviceParameter.getScreenWidth(context);
        // 16:9 at full screen width, e.g. 1080 * 9 = 9720, / 16 = 607.5, cast to 607.
        int displayHeight = (int) (displayWidth * 9 / 16.0f);
        //获取裁剪图
        String url = ImageParams.getImageUrl(getImageUrl(ad), displayWidth, displayHeight);

        // The decode size matches the size requested in the URL.
        builder.resize(displayWidth, displayHeight);
        builder.imageView(imageView);
        builder.url(url);
        ImageUtils.loadImage(context, builder.build());
        return imageView;
    }

    /**
     * 设置宽高比
     *
     * @param scale
     */
    public void setScale(float scale) {
        this.scale = scale;
    }


    /**
     * 获取新闻封面图地址
     *
     * @return
     */
    private static String getImageUrl(NewsData newsData) {
        // The cover is the first entry of getImages when isTailor is true and of getRealImages
        // otherwise. When CheckUtils reports the list empty, the result is the empty string.
        String url = "";
        List<String> show_urls;
        if (newsData.isTailor()) {
            show_urls = newsData.getImages();
        } else {
            show_urls = newsData.getRealImages();
        }
        if (!CheckUtils.isEmptyList(show_urls)) {
            url = show_urls.get(0);
        }
        return url;
    }
}
