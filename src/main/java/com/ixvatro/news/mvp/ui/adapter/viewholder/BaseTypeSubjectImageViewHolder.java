/*
 * Binds a subject item as a banner image across the content width at a 4:23 height ratio that
 * opens the item when tapped. The tap does nothing for items whose view type is "smallimg"; every
 * other item goes through NewsOpenHelper.openAndReadStatus.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

public class BaseTypeSubjectImageViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_suject_image;
    /**
     * A 1020 px content width gives 1020 × 4/23 = 177.4, truncated to 177 px.
     */
    public static final float SCALE = 4.0f / 23;

    ImageView img;

    private BaseTypeSubjectImageViewHolder(View convertView) {
        super(convertView);
    }

    public static BaseTypeSubjectImageViewHolder newInstance(Context parent) {
        return new BaseTypeSubjectImageViewHolder(getLayoutView(parent, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {

        img = (ImageView) findViewById(R.id.img);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {

        String url = AdapterUtils.getImage(newsData);
        // The left padding dimension is subtracted for both sides, so the image matches the
        // content width.
        int width = (int) (DeviceParameter.getScreenWidth(context) - context.getResources().getDimension(R.dimen.news_list_news_padding_left)*2);
        int height = (int) (width * SCALE);

        ViewUtil.setViewSize(img, ViewGroup.LayoutParams.MATCH_PARENT, height);

        // The image loads whatever the item's image mode, honouring only its Wi-Fi-only flag.
        ImageUtils.loadImage(context, img, url, width, height, R.drawable.pic_default, newsData.isOnlyWifi());

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Items of view type "smallimg" are drawn here but stay inert when tapped.
                if("smallimg".equals(newsData.getViewType())){
                    return;
                }
                NewsOpenHelper.openAndReadStatus(context,newsData);
            }
        });
    }
}
