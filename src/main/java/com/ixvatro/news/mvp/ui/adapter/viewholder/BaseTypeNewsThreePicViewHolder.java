/*
 * Binds a news item that has a row of up to three thumbnails plus tag, title, date, source and hit
 * count. In image mode the row is hidden when the item is wifi-only and the active network is
 * mobile. Otherwise the row is sized to a third of the list width, reset to default pictures and
 * filled from AdapterUtils.getImages. Items of type "image" also show a count of their media, and
 * the text fields are filled on every bind whatever the image mode.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

import java.util.List;

public class BaseTypeNewsThreePicViewHolder extends BaseViewHolder<NewsData> {
    TextView tvTitle, tvDate, tvSource;
    LinearLayout pic;
    ImageView img0, img1, img2;
    TextView tvnNum;
    private TextView tvTag, mImageCount;

    public static final int LAYOUT_ID = R.layout.news_item_news_three_pic;
    public static final float scale = 0.5625F;

    private BaseTypeNewsThreePicViewHolder(View view) {
        super(view);
    }

    public static BaseTypeNewsThreePicViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeNewsThreePicViewHolder(BaseViewHolder.getLayoutView(context, parent, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        pic = findViewById(R.id.fl_container);
        img0 = findViewById(R.id.img0);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        tvTitle = findViewById(R.id.title);
        tvDate = findViewById(R.id.date);
        tvTag = findViewById(R.id.tag);
        tvnNum = findViewById(R.id.commentnum);
        mImageCount = findViewById(R.id.img_count);
        tvSource = findViewById(R.id.source);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        if (newsData.isImgMode()) {
            // A wifi-only item on mobile data hides the whole thumbnail row instead of loading
            // pictures.
            if (newsData.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(context)) {
                pic.setVisibility(View.GONE);
            } else {
                // Each thumbnail is a third of the width left after both paddings and 10dp. For
                // example, 1080px with 30px padding and 10dp = 30px gives (1080 - 60 - 30) / 3 =
                // 330, and height (int)(330 * 0.5625) = 185.
                float imgW = (DeviceParameter.getScreenWidth(context) - context.getResources().getDimension(R.dimen.news_list_news_padding_left) * 2 - DeviceParameter.dip2px(context, 10)) / 3f;
                int imgH = (int) (imgW * scale);
                pic.getLayoutParams().height = imgH;
                List<String> imgUrls = AdapterUtils.getImages(newsData);
                // All three are reset first so a recycled holder keeps no pictures from its
                // previous item when this one has fewer URLs.
                img0.setImageResource(R.drawable.pic_default);
                img1.setImageResource(R.drawable.pic_default);
                img2.setImageResource(R.drawable.pic_default);
                if (CheckUtils.isNoEmptyList(imgUrls)) {
                    // The loop runs over getImages() but reads from imgUrls, so the two lists must
                    // agree in size up to three. Any slot without an image shows the default
                    // picture.
                    for (int j = 0; j < newsData.getImages().size(); j++) {
                        if (j == 0) {
                            ImageUtils.loadImage(context, img0, imgUrls.get(0), R.drawable.pic_default, newsData.isOnlyWifi());
                        }
                        if (j == 1) {
                            ImageUtils.loadImage(context, img1, imgUrls.get(1), R.drawable.pic_default, newsData.isOnlyWifi());
                        }
                        if (j == 2) {
                            ImageUtils.loadImage(context, img2, imgUrls.get(2), R.drawable.pic_default, newsData.isOnlyWifi());
                        }
                    }
                }
                pic.setVisibility(View.VISIBLE);
                // The badge counts the medias list, not the thumbnails, and is shown only for type
                // "image" with at least one media entry.
                if ("image".equals(newsData.getType()) && CheckUtils.isNoEmptyList(newsData.getMedias())) {
                    mImageCount.setText("" + newsData.getMedias().size());
                    mImageCount.setVisibility(View.VISIBLE);
                } else {
                    mImageCount.setVisibility(View.GONE);
                }
            }
        } else {
            pic.setVisibility(View.GONE);
            mImageCount.setVisibility(View.GONE);
        }
        String date = TimeUtils.getNewsTime(newsData.getDate());
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context,newsData);
            }
        });

        // The tag view is passed here, so this holder shows a tag, while the live holders pass
        // null for it.
        AdapterUtils.setTagAndTitle(context, tvTag, tvTitle, newsData);
        tvDate.setText(date);
        AdapterUtils.addSourceView(tvSource, newsData);
        // setHitsNum takes the count first and the view second.
        AdapterUtils.setHitsNum(newsData.getHits(), tvnNum);

    }
}
