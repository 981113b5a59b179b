/*
 * Binds a news item as a large-image card showing tag and title, a formatted date, and an image
 * across the content width at a 7:15 height ratio. The image is loaded only when the item is in
 * image mode and is hidden otherwise. Tapping the card passes the item to
 * NewsOpenHelper.openAndReadStatus.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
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

public class BaseTypeSubjectBigImageVIewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_suject_big_image;
    /**
     * With a content width of 1020 px the image is 1020 × 7/15 = 476 px tall.
     */
    public static final float SCALE = 7.0f / 15;


    ImageView img;
    TextView tvTitle, tvDate, tvTag;

    public BaseTypeSubjectBigImageVIewHolder(View convertView) {
        super(convertView);
    }

    public static BaseTypeSubjectBigImageVIewHolder newInstance(Context parent) {
        return new BaseTypeSubjectBigImageVIewHolder(getLayoutView(parent, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {

        img = (ImageView) findViewById(R.id.img);
        tvTitle = (TextView) findViewById(R.id.title);
        tvDate = (TextView) findViewById(R.id.date);
        tvTag = (TextView) findViewById(R.id.tag);
    }

    @Override
    public void setView(NewsData model, int position, Context context) {
        AdapterUtils.setTagAndTitle(context, tvTag, tvTitle, model);
        tvDate.setText(TimeUtils.getNewsTime(model.getDate()));

        String url = AdapterUtils.getImage(model);
        // The left padding dimension is subtracted twice, one for each side, so a 1080 px screen
        // with 30 px padding gives 1020 px.
        int width = (int) (DeviceParameter.getScreenWidth(context) - context.getResources().getDimension(R.dimen.news_list_news_padding_left) * 2);
        int height = (int) (width * SCALE);

        // The height is fixed even when the image is then hidden; a GONE view takes no space, so
        // this is harmless.
        ViewUtil.setViewSize(img, ViewGroup.LayoutParams.MATCH_PARENT, height);

        if (model.isImgMode()) {
            img.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, img, url, width, height, R.drawable.pic_default, model.isOnlyWifi());

        } else {
            img.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind so it captures the model now shown.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, model);
            }
        });

    }

    /**
     * Indents only the first line of the title by titleIndent px. The second argument of
     * LeadingMarginSpan.Standard is 0, so later lines stay flush.
     */
    private SpannableString getSpan(String title, int titleIndent) {

        SpannableString spannableString = new SpannableString(title);
        LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(titleIndent, 0);
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

}
