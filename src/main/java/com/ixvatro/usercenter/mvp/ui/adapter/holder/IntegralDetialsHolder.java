/*
 * Shows one points-history entry: the reason, the signed score change and the formatted creation
 * time. The divider under the final row is hidden. The row count comes from newInstance, which
 * stores it in a static field that every holder of this type reads in setView. Each call to
 * newInstance therefore replaces the count used by rows that were already built.
 */
package com.ixvatro.usercenter.mvp.ui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.IntegralDetailsData;

public class IntegralDetialsHolder extends BaseViewHolder<IntegralDetailsData.ItemBean> {

    /**
     * Being static, one value serves every holder. It holds the size given by the latest
     * newInstance call and is 0 until the first one.
     */
    private static int mSize = 0;
    private TextView mTvBehavior;
    private TextView mTvGetIntegral;
    private TextView mTvTime;
    private View view_div;

    public IntegralDetialsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View findViewById) {
        mTvBehavior = findViewById.findViewById(R.id.tv_behavior);
        mTvGetIntegral = findViewById.findViewById(R.id.tv_get_integral);
        mTvTime = findViewById.findViewById(R.id.tv_time);
        view_div = findViewById.findViewById(R.id.view_div);
    }

    @Override
    public void setView(IntegralDetailsData.ItemBean integralDetials, int position, Context context) {
        mTvBehavior.setText(integralDetials.getReason());
        int changeScore = integralDetials.getChangeScore();
        // Zero and positive changes count as gains. A change of 5 shows "+5" and 0 shows "+0",
        // both in the theme color. A change of -3 takes the else branch and shows "-3" in black,
        // its minus sign coming from String.valueOf.
        if (changeScore > -1) {
            mTvGetIntegral.setTextColor(context.getResources().getColor(R.color.theme_color));
            mTvGetIntegral.setText("+" + changeScore);
        } else {
            mTvGetIntegral.setTextColor(context.getResources().getColor(R.color.black));
            mTvGetIntegral.setText(String.valueOf(changeScore));
        }
        // createAt is handed to TimeUtils.getDateToString, and the returned string is shown
        // unchanged.
        String format = TimeUtils.getDateToString(integralDetials.getCreateAt());
        mTvTime.setText(format);
        // With mSize 10, position 9 hides the divider. INVISIBLE keeps the divider's space, so the
        // last row stays as tall as the others. With mSize 0, no position equals -1 and every
        // divider stays visible.
        if (position == mSize - 1) {
            view_div.setVisibility(View.INVISIBLE);
        } else {
            view_div.setVisibility(View.VISIBLE);
        }
    }

    //静态方法
    public static IntegralDetialsHolder newInstance(Context context, ViewGroup parent, int size) {
        mSize = size;
        IntegralDetialsHolder vh = new IntegralDetialsHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_detials, parent, false));
        return vh;
    }
}
