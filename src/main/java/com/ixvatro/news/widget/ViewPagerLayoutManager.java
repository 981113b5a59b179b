/*
 * Linear layout manager that snaps one item per page with a PagerSnapHelper and turns scroll and
 * attach events into page callbacks. Paging starts only once it is attached to a RecyclerView,
 * because that is where the snap helper and the child attach listener are installed. Each scroll
 * step stores its signed delta in mDrift, which later tells the release callback for a detached
 * page which way the move went.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {


    /**
     * Last scroll delta; zero or positive counts as moving toward later items.
     */
    private int mDrift;//位移，用来判断移动方向
    private PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    private TextView tvTips;

    public void setTvTips(TextView tvTips) {
        this.tvTips = tvTips;
    }

    public ViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Created here, then bound to the view in onAttachedToWindow.
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // The snap helper and the attach listener are bound to whichever RecyclerView attaches;
        // the snapping and the page callbacks depend on both.
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                // When scrolling stops, the snapped view gives the page. It is reported only if
                // exactly one child is laid out, and isBottom is true for the last item.
                View view = mPagerSnapHelper.findSnapView(this);
                int position = getPosition(view);
                if (mOnViewPagerListener != null && getChildCount() == 1) {
                    mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
                }
                break;
            }
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                // A drag that starts with item 0 as the first visible item reports page 0 again.
                int position = findFirstVisibleItemPosition();
                if (position==0){
                    if (mOnViewPagerListener != null) {
                        mOnViewPagerListener.onPageSelected(position,   false);
                    }
                }
                break;
            }
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Records the signed step; for example, swiping up in a vertical list gives a positive dy.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Fires whenever an attach leaves exactly one child, such as the first page after layout.
        if (mOnViewPagerListener != null && getChildCount() == 1) {
            mOnViewPagerListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        // A detached page is released as next when the last delta was zero or positive, and as
        // previous when it was negative.
        if (mDrift >= 0) {
            if (mOnViewPagerListener != null)
                mOnViewPagerListener.onPageRelease(true, getPosition(view));
        } else {
            if (mOnViewPagerListener != null)
                mOnViewPagerListener.onPageRelease(false, getPosition(view));
        }
    }
}
