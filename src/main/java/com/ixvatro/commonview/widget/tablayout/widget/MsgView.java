/*
 * A badge TextView with white, single-line, centered text over a GradientDrawable whose corner
 * radius is half the view height. Every setter and onSizeChanged rebuild the drawable through
 * updateBackground, so fill, stroke and shape stay in step with the current size.
 */
package com.ixvatro.commonview.widget.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 未读消息角标:圆角背景的TextView,圆角固定为高度的一半,所以宽高相等时是圆点,更宽时是胶囊形。
 */
public class MsgView extends TextView {

	private final GradientDrawable mBackground = new GradientDrawable();
	private int mBackgroundColor = Color.parseColor("#FFF95A4A");
	private int mStrokeColor = Color.WHITE;
	private int mStrokeWidth;

	public MsgView(Context context) {
		this(context, null);
	}

	public MsgView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/** AttributeSet只交给父类,样式全部在代码里设置。 */
	public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setGravity(Gravity.CENTER);
		setSingleLine();
		setIncludeFontPadding(false);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		// Height is still 0 during construction, so the radius stays 0 until onSizeChanged runs.
		updateBackground();
	}

	/** 背景填充色。 */
	@Override
	public void setBackgroundColor(int color) {
		mBackgroundColor = color;
		updateBackground();
	}

	/** 描边宽度,单位dp,0表示不描边。 */
	public void setStrokeWidth(int strokeWidthDp) {
		// Converts dp to pixels with rounding; for example, 1dp at density 2.5 becomes 3.
		mStrokeWidth = (int) (strokeWidthDp * getResources().getDisplayMetrics().density + 0.5f);
		updateBackground();
	}

	/** 描边颜色。 */
	public void setStrokeColor(int strokeColor) {
		mStrokeColor = strokeColor;
		updateBackground();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateBackground();
	}

	private void updateBackground() {
		mBackground.setColor(mBackgroundColor);
		// Example: a 20px-tall badge gets radius 10, which makes it round at 20px wide and
		// pill-shaped when wider.
		mBackground.setCornerRadius(getHeight() / 2f);
		mBackground.setStroke(mStrokeWidth, mStrokeColor);
		setBackground(mBackground);
	}
}
