/*
 * Draws a square ring, a progress arc over it clockwise from the top, and the percentage as
 * centered text. The view's width sets both its height and the ring's stroke, which is the width
 * divided by radius. Only the attribute constructor reads styled colors and text size. Because
 * init copies textSize and textColor into the text paint, init must run after those fields are
 * set. setPercentage updates the arc and text and redraws. The other setters only store values for
 * the next draw.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import com.ixvatro.commonview.R;

import java.text.DecimalFormat;

public class CirclePercentView extends View {

    public static final int WIDTH_RADIUS_RATIO = 4;
    public static final int MAX = 100;

    private Paint mPaint; //画笔对象
    private RectF rectF; //扇形形状和大小

    /**
     * A divisor rather than a length. The stroke width is half the view width divided by this
     * value, so larger values make a thinner ring.
     */
    private int radius = WIDTH_RADIUS_RATIO; //半径与圆环宽度之比
    private String centerText = "0%"; //中心文字

    private Paint fontPaint; //文字画笔
    private Paint.FontMetrics fontMetrics;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");


    private boolean decimalFlag; //是否显示两位小数
    private int bgColor; //底圆环颜色
    private int progressColor; //进度条颜色
    private boolean isGradient; //是否需要渐变色
    private int startColor; //起始颜色
    private int endColor; //渐变色结束颜色
    private float textSize; //字体大小
    private int textColor; //字体颜色
    private LinearGradient gradient;

    private float progressPercent; //进度百分比

    public CirclePercentView(Context context) {
        super(context);
        init();
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView);
        // Each styled value falls back to a shared color resource, and the text size falls back to
        // 25 pixels.
        bgColor = array.getColor(R.styleable.CirclePercentView_circleBgColor, getResources().getColor(R.color.color_gray));
        progressColor = array.getColor(R.styleable.CirclePercentView_circleProgressColor, getResources().getColor(R.color.theme_color));
        radius = array.getInt(R.styleable.CirclePercentView_circleRadius, WIDTH_RADIUS_RATIO);
        isGradient = array.getBoolean(R.styleable.CirclePercentView_circleIsGradient, false);
        startColor = array.getColor(R.styleable.CirclePercentView_circleStartColor, getResources().getColor(R.color.white));
        endColor = array.getColor(R.styleable.CirclePercentView_circleEndColor, getResources().getColor(R.color.theme_color));
        textSize = array.getDimension(R.styleable.CirclePercentView_circleTextSize, 25);
        textColor = array.getColor(R.styleable.CirclePercentView_circleTextColor, getResources().getColor(R.color.theme_color));
        array.recycle();
        init();
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //保证图为正方形
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // A vertical gradient from the top to the bottom edge, rebuilt only when the size changes.
        // Color setters called later are not reflected until then.
        gradient = new LinearGradient(getWidth(), 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.MIRROR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = getWidth() / 2;
        // For a 200px view, center is 100 and the default ratio of 4 gives a 25px stroke. The base
        // circle gets radius 100 - 12 = 88 so the stroke stays inside the bounds.
        int width = center / radius;

        // The shader is cleared so the base ring uses its plain color even after a gradient pass.
        mPaint.setShader(null);
        mPaint.setStrokeWidth(width);
        //绘制底圆环
        mPaint.setColor(bgColor);
        canvas.drawCircle(center, center, center - width / 2, mPaint);

        if (rectF == null) {
            // Built once, on the first draw, from that draw's size and ratio. Later size or ratio
            // changes do not rebuild it.
            rectF = new RectF(width / 2, width / 2, center * 2 - width / 2, center * 2 - width / 2);
        }

        if (isGradient) {
            mPaint.setShader(gradient);
        } else {
            mPaint.setColor(progressColor);
        }

        //从顶部开始顺时针绘制进度
        canvas.drawArc(rectF, -90, progressPercent * 3.6f, false, mPaint);

        //绘制文字
        fontMetrics = fontPaint.getFontMetrics();
        //得到文字的宽和高
        float fontWidth = fontPaint.measureText(centerText);
        float fontHeight = fontPaint.ascent() + fontPaint.descent();

        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // and centers the text vertically around center.
        canvas.drawText(centerText, center - fontWidth / 2, center - fontHeight / 2, fontPaint);

    }


    private void init() {
        //设置画笔
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置抗锯齿
        mPaint.setAntiAlias(true);

        fontPaint = new Paint();
        fontPaint.setTextSize(textSize);
        fontPaint.setAntiAlias(true);
        fontPaint.setColor(textColor);
    }

    @Keep
    public void setPercentage(float percent) {
        this.progressPercent = percent;
        if (decimalFlag) {
            // With decimals, 12.5 shows as "12.50%". Without them, the float is truncated, so 12.9
            // shows as "12%".
            centerText = decimalFormat.format(percent) + "%";
        } else {
            centerText = (int) percent + "%";
        }
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setDecimalFlag(boolean decimalFlag) {
        // Used only when setPercentage next formats the text.
        this.decimalFlag = decimalFlag;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGradient(boolean gradient) {
        isGradient = gradient;
    }
}
