/*
 * Shows one redeemable gift as a list row. newInstance inflates item_gifts, and initView finds the
 * image, the name and score labels and the tappable container. setView loads the picture, sets the
 * name and score, and makes the container open the integral-exchange screen with the gift's id
 * under "goodsId". The route and bundle key match those of the exchange-record row, so both rows
 * open the same detail screen for a goods id.
 */
package com.ixvatro.usercenter.mvp.ui.adapter.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;

public class GiftsHolder extends BaseViewHolder<IntegralForGiftsData.ItemBean> {

    private PImageView mIvGift;
    private LinearLayout mLlGifts;
    private TextView mTvDetialsBehavior;
    private TextView mTvIntegral;

    public GiftsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View findViewById) {
        mIvGift = findViewById.findViewById(R.id.iv_gift);
        mLlGifts = findViewById.findViewById(R.id.ll_gifts);
        mTvDetialsBehavior = findViewById.findViewById(R.id.tv_detials_behavior);
        mTvIntegral = findViewById.findViewById(R.id.tv_integral);
    }

    @Override
    public void setView(final IntegralForGiftsData.ItemBean model, int position, Context context) {
        // The picture at picUrl is loaded through ImageUtils, with pic_default passed as the
        // fallback drawable.
        ImageUtils.loadImage(context, mIvGift, model.getPicUrl(), R.drawable.pic_default, false);
        mTvDetialsBehavior.setText(model.getName());
        mLlGifts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new bundle is built on each tap, so it always carries the id of the model
                // bound when the listener was set.
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", model.getId());
                // The row's own context is used here, so the screen opens from the context the row
                // was inflated with.
                RouterHelper.open(itemView.getContext(), "/usercenter/IntegralExchange", bundle);
            }
        });
        mTvIntegral.setText(model.getScore());
    }

    public static GiftsHolder newInstance(Context context, ViewGroup parent) {
        GiftsHolder vh = new GiftsHolder(LayoutInflater.from(context).inflate(R.layout.item_gifts, parent, false));
        return vh;
    }
}
