/*
 * RecyclerView that reports each down and up touch to an optional listener, then handles the touch
 * as usual.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 向监听者分发按下/抬起触摸事件的 RecyclerView
 */
public class TikTokRecyclerView extends RecyclerView {

    public TikTokRecyclerView(@NonNull Context context) {
        super(context);
    }

    public TikTokRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Optional; when it is null, touches pass through without being reported.
     */
    private OnTouchEventRecyclerView onTouchEventRecyclerView;

    public void setOnTouchEventRecyclerView(OnTouchEventRecyclerView onTouchEventRecyclerView) {
        this.onTouchEventRecyclerView = onTouchEventRecyclerView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Forwards only the plain down and up actions; moves, cancels and extra-pointer actions
        // are not reported.
        switch (ev.getAction()){
            case MotionEvent.ACTION_UP:
                if (onTouchEventRecyclerView!=null) onTouchEventRecyclerView.onDispatchActionUp(ev);
                break;
            case MotionEvent.ACTION_DOWN:
                if (onTouchEventRecyclerView!=null)onTouchEventRecyclerView.onDispatchActionDown(ev);
                break;
        }
        // The listener sees the event first but cannot consume it; the result is always the
        // RecyclerView's own.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnTouchEventRecyclerView{
        void onDispatchActionUp(MotionEvent ev);
        void onDispatchActionDown(MotionEvent ev);
    }
}
