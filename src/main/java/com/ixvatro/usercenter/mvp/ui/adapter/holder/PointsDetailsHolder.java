/*
 * Shows one daily points task: its name, its score text and a "done/limit" counter. The counter's
 * first character is tinted red when done equals limit and dark grey otherwise. As in the
 * points-history row, the row count sits in a static field set by newInstance, and the divider is
 * hidden on the last position. The constructor is private, so rows can only be built through
 * newInstance.
 */
package com.ixvatro.usercenter.mvp.ui.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.MyPointsData;

public class PointsDetailsHolder extends BaseViewHolder<MyPointsData.ItemBean.DailyListBean> {

    private TextView mTvBehavior;
    private TextView mTvLimit;
    private TextView mTvScore;
    private View view_div;
    /**
     * Shared by all instances of this holder, and overwritten by each newInstance call.
     */
    private static int mSize = 0;

    private PointsDetailsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View findViewById) {
        mTvBehavior = findViewById.findViewById(R.id.tv_detials_behavior);
        mTvLimit = findViewById.findViewById(R.id.tv_detials_limit);
        mTvScore = findViewById.findViewById(R.id.tv_detials_score);
        view_div = findViewById.findViewById(R.id.view_div);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void setView(MyPointsData.ItemBean.DailyListBean myPointsDetailsBean, int position, Context context) {
        mTvBehavior.setText(myPointsDetailsBean.getName());
        mTvScore.setText(myPointsDetailsBean.getScoreStr());
        String number = myPointsDetailsBean.getNumber();
        String numberLimit = myPointsDetailsBean.getNumberLimit();
        // The text is built before the emptiness check, so a null part is printed as "null" by
        // string concatenation, and no span is applied in that case.
        SpannableStringBuilder sb = new SpannableStringBuilder(number + "/" + numberLimit);
        // Both parts must be non-empty for the counter to be tinted. For example, "3" and "3" give
        // "3/3" with the leading 3 in red, while "1" and "3" give "1/3" with the 1 in dark grey.
        if (!TextUtils.isEmpty(number)&&!TextUtils.isEmpty(numberLimit)) {
            if (number.equals(numberLimit)) {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#E71823"));
                // The span runs from index 0 to 1, which is only the first character. For "10/10",
                // only the leading 1 is colored.
                sb.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                sb.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mTvLimit.setText(sb);
        // GONE removes the divider's space on the last row, unlike the INVISIBLE used in the
        // points-history row.
        if (position == mSize - 1) {
            view_div.setVisibility(View.GONE);
        } else {
            view_div.setVisibility(View.VISIBLE);
        }

    }

    public static PointsDetailsHolder newInstance(Context context, ViewGroup parent, int size) {
        mSize = size;
        PointsDetailsHolder vh = new PointsDetailsHolder(LayoutInflater.from(context).inflate(R.layout.item_points_details, parent, false));
        return vh;
    }
}
