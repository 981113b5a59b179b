/*
 * ViewPager that decides, event by event, whether its parent may intercept the gesture. On the
 * first page it claims leftward horizontal swipes and gives up clearly vertical ones. On every
 * other page it always keeps the gesture from the parent.
 */
package com.ixvatro.usercenter.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;

public class RecordsViewPager extends ViewPager {
    public RecordsViewPager(Context context) {
        super(context);
        init();
    }

    public RecordsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Paging touch slop, scaled to the screen, used as the threshold for a vertical drag.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get
                (getContext()));
    }

    private int mTouchSlop;
    float mLastX;
    float mLastY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(getCurrentItem() == 0) {
            float x = ev.getX();
            float y = ev.getY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(x - mLastX);//X轴距离
                    float dy = Math.abs(y - mLastY);//Y轴距离
                    // A move is a leftward swipe when x decreased and dx is more than twice dy.
                    // For example, dx 30 and dy 10 give 15 > 10, so the parent may not intercept.
                    // A rightward swipe on page 0 is never claimed.
                    if (dx > 0 && x - mLastX < 0 && 0.5f * dx > dy) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (dy > mTouchSlop && dx < mTouchSlop) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // ACTION_DOWN skips the switch but still stores its point here, so the first MOVE
            // measures from the touch start.
            mLastX = x;
            mLastY = y;
        }else{
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        return super.dispatchTouchEvent(ev);
    }
}
