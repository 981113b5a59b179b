/*
 * Draws a wave that keeps redrawing itself. Each onDraw paints WAVE_COUNT sine lines from the
 * current phase and amplitude. While isRunning is set, onDraw then moves the phase, eases
 * mAmplitude toward mTargetAmplitude and posts the next frame. setWaveHeight only moves the
 * target, and restarts the loop if it had stopped. Attaching restarts the loop at the minimum
 * height. stop and detaching clear isRunning, so the loop ends after the frame in progress.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvatro.commonview.R;

/**
 * Voice-input wave: a few sine lines drifting sideways across the view while it is attached.
 * setWaveHeight takes the recognizer's volume (0 to 30) and sets how tall the waves are; stop ends
 * the drift and flattens them.
 */
public class SiriView extends View {

    /**
     * Volume the recognizer reports at its loudest; at this value the waves fill the view height.
     */
    public static final int MAX_VOLUME = 30;
    /**
     * Below this share of the height the waves never go while running, so silence still shows a
     * faint movement.
     */
    private static final float MIN_AMPLITUDE = 0.05f;
    /**
     * Lines drawn per frame; each later line's scale is 0.3 smaller than the one before.
     */
    private static final int WAVE_COUNT = 3;
    /**
     * Radians added to the shared phase on every running frame, which is what makes the lines
     * drift.
     */
    private static final float PHASE_STEP = 0.15f;

    private Paint mPaint;
    private Path mPath;
    /**
     * Phase offset in radians that every line adds to its sine argument, so all lines move in
     * step.
     */
    private float mPhase;
    private float mAmplitude = MIN_AMPLITUDE; //当前振幅，占高度的比例
    private float mTargetAmplitude = MIN_AMPLITUDE; //目标振幅
    private boolean isRunning;

    public SiriView(Context context) {
        this(context, null);
    }

    public SiriView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiriView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.5f);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        mPath = new Path();
    }

    /**
     * Volumes outside 0 to MAX_VOLUME are clamped. The waves ease towards the new height over the
     * next frames instead of jumping.
     */
    public void setWaveHeight(int volume) {
        // Example: volume 12 gives 12 / 30 = 0.4. Volume 45 is clamped to 30 and gives 1.0. Volume
        // 0 gives 0, which is raised to MIN_AMPLITUDE (0.05).
        int clamped = Math.max(0, Math.min(MAX_VOLUME, volume));
        mTargetAmplitude = Math.max(MIN_AMPLITUDE, clamped / (float) MAX_VOLUME);
        // A frame is posted only when the loop had stopped, for example after stop. While the loop
        // runs, onDraw's own post already picks up the new target.
        if (!isRunning) {
            isRunning = true;
            postInvalidateOnAnimation();
        }
    }

    /**
     * 停止波动，波形归零
     */
    public void stop() {
        isRunning = false;
        // Both the current and the target amplitude are zeroed because no later frame will ease
        // them, so this last frame draws flat lines.
        mAmplitude = 0;
        mTargetAmplitude = 0;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isRunning = true;
        // A reattached view starts from the faint minimum instead of whatever loud or flat state
        // it had when it was detached.
        mAmplitude = MIN_AMPLITUDE;
        mTargetAmplitude = MIN_AMPLITUDE;
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        isRunning = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // This also protects the division by width in t below.
        if (width == 0 || height == 0) {
            return;
        }
        float centerY = height / 2f;
        // Each line is drawn a little lower and more transparent than the one before, all sharing
        // one phase so they move together.
        for (int i = 0; i < WAVE_COUNT; i++) {
            // For i = 0, 1, 2 the scale is 1, 0.7 and 0.4, which gives alpha 255, 178 and 102, and
            // the same factor scales each line's height.
            float scale = 1f - i * 0.3f;
            mPaint.setAlpha((int) (255 * scale));
            mPath.reset();
            // Points are sampled every 4 px; the last point lands on the largest multiple of 4
            // that is not past width.
            for (int x = 0; x <= width; x += 4) {
                float t = x / (float) width;
                // The attenuation keeps both ends on the centre line, like the system voice wave.
                float attenuation = (float) Math.sin(Math.PI * t);
                float y = centerY + (float) Math.sin(2 * Math.PI * 1.5f * t + mPhase + i)
                        * centerY * mAmplitude * scale * attenuation;
                if (x == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
        if (isRunning) {
            mPhase += PHASE_STEP;
            // Each frame closes 20% of the remaining gap. Example: going from 0.05 toward 0.4, the
            // next value is 0.05 + 0.35 × 0.2 = 0.12.
            mAmplitude += (mTargetAmplitude - mAmplitude) * 0.2f;
            postInvalidateOnAnimation();
        }
    }
}
