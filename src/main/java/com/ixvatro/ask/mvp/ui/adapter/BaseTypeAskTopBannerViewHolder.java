/*
 * Shows a top banner image sized from the screen width and sends taps either to a phone call or to
 * a link page, depending on the item's redirect type. setView computes the image size, loads the
 * image only in image mode, and attaches a click handler bound to the current item.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterHelper;

/**
 * 互动问政 顶部广告
 */
public class BaseTypeAskTopBannerViewHolder extends BaseViewHolder<AskNewsData> {

    public static final int LAYOUT_ID = R.layout.ask_item_top_banner;
    /**
     * Height-to-width ratio of the banner; setView multiplies the computed width by it.
     */
    public static final float SCALE = 0.17391305f;

    ImageView img;

    private BaseTypeAskTopBannerViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeAskTopBannerViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeAskTopBannerViewHolder(getLayoutView(context,parent,LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        img = findViewById(R.id.img);
    }

    @Override
    public void setView(AskNewsData newsData, int pos, Context context) {
        // A null item returns before the click handler is replaced, so the row keeps its previous
        // image state and handler.
        if (newsData == null) {
            return;
        }
        final String imgUrl = newsData.getImage();
        if (newsData.isImgMode()) {
            // Width is the screen width minus the list's left padding taken twice. For example, a
            // 1080 screen with padding 30 gives a width of 1020, and the height becomes (int)(1020
            // * SCALE) = 177.
            int width = (int) (DeviceParameter.getScreenWidth(context) - context.getResources().getDimension(R.dimen.news_list_news_padding_left) * 2);
            int height = (int) (width * SCALE);
            // Only the height is fixed on the view; its width stays MATCH_PARENT, while the
            // computed width is passed to the loader.
            ViewUtil.setViewSize(img,ViewGroup.LayoutParams.MATCH_PARENT, height);
            img.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, img, imgUrl, width, height, R.drawable.pic_default, newsData.isOnlyWifi());

        } else {
            img.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Redirect type "2" treats redirectUrl as a phone number for
                // CommonUtils.callPhone; any other value, including null, opens the URL as a link
                // under /detail/link.
                if ("2".equals(newsData.getRedirectType())) {
                    CommonUtils.callPhone(context, newsData.getRedirectUrl());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", newsData.getRedirectUrl());
                    RouterHelper.open(context, "/detail/link", bundle);
                }
            }
        });
    }

}
