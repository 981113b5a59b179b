/*
 * RelativeLayout that can paint a filled rounded rectangle over itself and its children. Color,
 * corner radius and the initial on/off state come from XML attributes, and setMask switches the
 * overlay at runtime and redraws.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixvatro.news.R;

/**
 * 自定义容器组件
 */
public class MaskRelativeLayout extends RelativeLayout {

    // 遮罩颜色
    private int maskColor;
    // 圆角半径
    private float radius;
    /**
     * 是否遮盖
     */
    private boolean isMask;
    /**
     * 遮罩画笔
     */
    private Paint mPaint;

    public MaskRelativeLayout(Context context) {
        this(context, null);
    }

    public MaskRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        // Without attributes, as from the code constructor, the mask is off, the radius is 0 and
        // the paint keeps its default color.
        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaskRelativeLayout);
            isMask = ta.getBoolean(R.styleable.MaskRelativeLayout_isMask, false);
            maskColor = ta.getColor(R.styleable.MaskRelativeLayout_mask_color, Color.parseColor("#00000000"));
            radius = ta.getDimension(R.styleable.MaskRelativeLayout_mask_radius, 0);
            mPaint.setColor(maskColor);
        }
    }

    /**
     * postInvalidate schedules the redraw and may be called from a thread other than the UI
     * thread.
     */
    public void setMask(boolean mask) {
        isMask = mask;
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the overlay lands on top of them.
        super.dispatchDraw(canvas);
        if (isMask) {
            RectF rectF = new RectF();
            // Covers the full measured bounds; with radius 0 the corners stay square.
            rectF.set(0f, 0f, this.getMeasuredWidth(), this.getMeasuredHeight());
            canvas.drawRoundRect(rectF, radius, radius, mPaint);
        }
    }
}
