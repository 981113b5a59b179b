/*
 * Binds a subject item as an image across the full screen width, one third as tall, with no click
 * handling. setView gets the image URL through AdapterUtils, fixes the view height and loads the
 * picture at that size.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.manager.AdapterUtils;

public class BaseTypeSubjectImageNoLinkViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_suject_image_nolink;
    /**
     * A 1080 px screen gives a 1080 × 360 image.
     */
    public static final float SCALE = 1.0f / 3;

    ImageView img;

    private BaseTypeSubjectImageNoLinkViewHolder(View convertView) {
        super(convertView);
    }

    public static BaseTypeSubjectImageNoLinkViewHolder newInstance(Context parent) {
        return new BaseTypeSubjectImageNoLinkViewHolder(getLayoutView(parent, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {

        img = (ImageView) findViewById(R.id.img);
    }

    @Override
    public void setView(NewsData model, int position, Context context) {

        String url = AdapterUtils.getImage(model);
        int width = (int) (DeviceParameter.getScreenWidth(context));
        int height = (int) (width * SCALE);

        ViewUtil.setViewSize(img, ViewGroup.LayoutParams.MATCH_PARENT, height);

        // Unlike the big-image card, this image is shown whatever the item's image mode.
        img.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(context, img, url, width, height, R.drawable.pic_default, model.isOnlyWifi());
    }
}
