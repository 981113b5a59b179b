/*
 * ViewPager that pages vertically. Its transformer moves page offsets onto the Y axis, and each
 * touch event has its X and Y swapped and scaled to the view's size before the horizontal paging
 * logic reads it.
 */
package com.ixvatro.commonview.widget.verticalpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        this(context, null);
    }
    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this transformer, pages would still slide sideways even though drags are read
        // vertically.
        setPageTransformer(false, new DefaultTransformer());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev){

        return super.onTouchEvent(swapTouchEvent(ev));
    }

    /**
     * 互换x,y轴数据，实现竖直滑动
     * @param event 触屏事件
     * @return 返回事件
     */
    private MotionEvent swapTouchEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Each coordinate is scaled by the other axis's extent; for example, on a 1080x1920 view a
        // touch at y 960 becomes x 540. The same event is changed and returned. The view must
        // already be laid out with a nonzero size.
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapTouchEvent(ev));
        // Applying the swap again restores the original coordinates, because the mapping is its
        // own inverse, so children dispatched this event see its real position.
        swapTouchEvent(ev);
        return intercepted;
    }

}
