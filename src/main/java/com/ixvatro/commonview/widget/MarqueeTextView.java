/*
 * A single-line TextView that keeps its text scrolling as a marquee without really holding focus.
 * It also reports window-focus and visibility changes to an optional listener so the owner can
 * pause or resume whatever it drives.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class MarqueeTextView extends TextView {

    /**
     * Public and settable directly or through setOnViewListener; null means no callbacks are made.
     */
    public OnViewListener onViewListener;

    public MarqueeTextView(Context context) {
        this(context,null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //跑马灯效果的执行必须要获得焦点
        setFocusable(true);
        //设置可触摸模式下的焦点
        setFocusableInTouchMode(true);
        //必须单行
        setSingleLine();
        //设置跑马灯状态
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        //设置循环滚动的次数  ，marquee_forever表示一直滚动
        setMarqueeRepeatLimit(-1);
        //设置走马灯可以水平滚动
        setHorizontallyScrolling(true);
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        //只在获得焦点时交给父类处理
        if (focused){
            // Focus loss is never passed to TextView, so TextView gets no focus-loss event from
            // which to stop the marquee.
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }


    /**
     * Gaining window focus calls onViewResume and losing it calls onViewOnPause; these fire
     * alongside the visibility callbacks, so a listener may receive the same call more than once.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        //窗口焦点变化时通知监听者，并且只在获得焦点时交给父类处理
        if (onViewListener != null)
        {
            if (hasFocus)
            {
                onViewListener.onViewResume();
            } else
            {
                onViewListener.onViewOnPause();
            }
        }

        if (hasFocus){
            super.onWindowFocusChanged(hasFocus);
        }
    }

    public void setOnViewListener(OnViewListener onViewListener)
    {
        this.onViewListener = onViewListener;
    }

    public interface OnViewListener
    {
        void onViewOnPause();

        void onViewResume();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // super runs first; changedView may be this view or an ancestor, and any value other than
        // VISIBLE, such as INVISIBLE or GONE, counts as a pause.
        super.onVisibilityChanged(changedView, visibility);
        //可见时通知恢复滚动，不可见时通知暂停
        if (onViewListener != null)
        {
            if (visibility == View.VISIBLE)
            {
                onViewListener.onViewResume();
            } else
            {
                onViewListener.onViewOnPause();
            }
        }
    }

    //始终视为已获得焦点，保持跑马灯滚动
    @Override
    public boolean isFocused()
    {
        return true;
    }

}
