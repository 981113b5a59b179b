/*
 * Renders this layout and its children in grayscale by drawing them into an offscreen layer that
 * is composited through a zero-saturation color filter when the layer is restored.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class GrayFrameLayout extends RelativeLayout {

    /**
     * Holds only the grayscale color filter, which is applied each time one of the layers below is
     * restored.
     */
    private Paint mPaint = new Paint();

    public GrayFrameLayout(Context context) {
        this(context, null);
    }

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrayFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
    }


    /**
     * A null bounds layer covers the whole clip, so the children's drawing is collected and
     * filtered as one image; restore must follow super or later drawing would stay inside the
     * layer.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        //关键代码
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        // Wrapping draw as well puts the background and foreground, which draw paints outside
        // dispatchDraw, into a filtered layer.
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
}
