/*
 * Shows one exchange record as a list row. newInstance inflates the item_record layout and
 * initView looks up the row's child views. setView fills the name, time, score and code texts from
 * the bean and wires two taps. The check label opens a QR dialog built from the record's URL and
 * code. A tap on the row background routes to the integral-exchange screen with the goods id as
 * "goodsId".
 */
package com.ixvatro.usercenter.mvp.ui.adapter.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.ExchangeLogData;
import com.ixvatro.usercenter.mvp.ui.widget.QRDialog;

public class ExchangeItemRecordsHolder extends BaseViewHolder<ExchangeLogData.ItemBean> {

    private TextView mTvCheck;
    private TextView mTvName;
    /**
     * This field is public, and setView never touches it, so any text or styling on the state
     * label is set by code outside this holder.
     */
    public TextView mTvState;
    private TextView mTvTime;
    private TextView mTvIntegral;
    private TextView mTvCode;
    private RelativeLayout mRlBg;

    public ExchangeItemRecordsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View findViewById) {
        mTvCheck = findViewById.findViewById(R.id.tv_check);
        mTvName = findViewById.findViewById(R.id.tv_name);
        mTvState = findViewById.findViewById(R.id.tv_state);
        mTvTime = findViewById.findViewById(R.id.tv_time);
        mTvIntegral = findViewById.findViewById(R.id.tv_integral);
        mTvCode = findViewById.findViewById(R.id.tv_code);
        mRlBg = findViewById.findViewById(R.id.rl_bg);
    }

    @Override
    public void setView(final ExchangeLogData.ItemBean model, int position, final Context context) {
        mTvName.setText(model.getGoodsName());
        // Each label is a fixed prefix followed by the raw bean value, with no formatting of the
        // time, score or code.
        mTvTime.setText("兑换时间：" + model.getExchangeTime());
        mTvIntegral.setText("消耗积分：" + model.getScore());
        mTvCode.setText("兑换码：" + model.getExchangeCode());
        mTvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QRDialog qrDialog = new QRDialog(context);
                qrDialog.setData(model.getExchangeUrl(), model.getExchangeCode());
                qrDialog.show();
            }
        });

        mRlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Bundle bundle = new Bundle();
                 bundle.putString("goodsId",model.getGoodsId());
                // Routing uses the application-wide context from BaseApplication, while the QR
                // dialog above is built on the context passed to setView.
                RouterHelper.open(BaseApplication.getContext(), "/usercenter/IntegralExchange",bundle);
            }
        });
    }

    public static ExchangeItemRecordsHolder newInstance(Context context, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // attaches the row itself.
        ExchangeItemRecordsHolder vh = new ExchangeItemRecordsHolder(LayoutInflater.from(context).inflate(R.layout.item_record, parent, false));
        return vh;
    }
}
