/*
 * Replaces SmartRefreshLayout's refresh-finish sequence and adds a switch that can force nested
 * scrolling off. finishRefresh unpacks two delays from one int and runs a single runnable in up to
 * two passes on the layout's handler. The first pass either cancels a refresh that never started
 * or one still being dragged, or it moves a running refresh to RefreshFinish and re-posts itself.
 * The second pass lets the header finish, resets any active touch or nested scroll, and then
 * retracts the spinner. That retract animation also runs the optional listener stored by
 * addRefreshAnimListener.
 */
package com.ixvatro.commonview.widget.recycler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class PSmartLayout extends SmartRefreshLayout {

    /**
     * Only one extra listener is held, and addRefreshAnimListener replaces it. It is attached only
     * when a finished refresh animates a positive spinner back to zero.
     */
    ValueAnimator.AnimatorUpdateListener refreshAnimListener;
    //不能被嵌套
    private boolean isNotNestedScrollingEnable;

    public PSmartLayout(Context context) {
        super(context);
    }

    public PSmartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One int carries two delays. The low 16 bits, sign-extended, give the wait before the first
     * pass; the high bits give the wait between the first and second pass. For example, delayed =
     * (300 << 16) + 500 gives startDelay 500 and finalDelay 300, and a plain 1000 gives 1000 and
     * 0.
     */
    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success,final Boolean noMoreData) {
        final int startDelay = delayed << 16 >> 16;
        final int finalDelay = delayed >> 16;


        Runnable delayRunnable = new Runnable() {

            // count picks the pass: 0 on the first run, 1 after the runnable has re-posted itself
            // for the header finish.
            int count = 0;

            @Override
            public void run() {
                if (count == 0) {
                    // A refresh was requested but never entered Refreshing, so clearing the
                    // pending vice state drops it with no animation.
                    if (mState == RefreshState.None && mViceState == RefreshState.Refreshing) {
                        mViceState = RefreshState.None;
                    } else if (reboundAnimator != null && mState.isHeader && (mState.isDragging || mState == RefreshState.RefreshReleased)) {
                        // The header is still dragged or released toward refresh: its rebound
                        // animation is cancelled and the state drops straight to None.
                        ValueAnimator animator = reboundAnimator;
                        reboundAnimator = null;
                        animator.cancel();
                        mKernel.setState(RefreshState.None);
                    } else if (mState == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing && mRefreshHeader != null && mRefreshContent != null) {
                        // Only this branch schedules the second pass; in the other two branches
                        // the finish ends after the first pass.
                        count++;
                        mHandler.postDelayed(this, finalDelay);
                        notifyStateChanged(com.scwang.smartrefresh.layout.constant.RefreshState.RefreshFinish);
                        // A null value leaves the no-more-data flag as it is.
                        if(noMoreData != null){
                            setNoMoreData(noMoreData.equals(Boolean.TRUE));
                        }
                    }
                } else {
                    // The header's onFinish returns how long to hold before retracting;
                    // Integer.MAX_VALUE skips everything below, so the header keeps its position.
                    final int delayed = mRefreshHeader.onFinish(PSmartLayout.this, success);
                    if (mOnMultiPurposeListener != null) {
                        if(mRefreshHeader instanceof RefreshHeader) {
                            mOnMultiPurposeListener.onHeaderFinish((RefreshHeader) mRefreshHeader, success);
                        }
                    }
                    if (delayed < Integer.MAX_VALUE) {
                        // A drag or nested scroll is still active. For a drag, a DOWN two touch
                        // slops back and a MOVE at the spinner offset restart the layout's touch
                        // tracking; a nested scroll is ended with an UP.
                        if (mIsBeingDragged || mNestedInProgress) {
                            long time = System.currentTimeMillis();
                            if (mIsBeingDragged) {
                                mTouchY = mLastTouchY;
                                mTouchSpinner = 0;
                                mIsBeingDragged = false;
                                PSmartLayout.super.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, mLastTouchX, mLastTouchY + mSpinner - mTouchSlop * 2, 0));
                                PSmartLayout.super.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, mLastTouchX, mLastTouchY + mSpinner, 0));
                            }
                            if (mNestedInProgress) {
                                mTotalUnconsumed = 0;
                                PSmartLayout.super.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, mLastTouchX, mLastTouchY, 0));
                                mNestedInProgress = false;
                                mTouchSpinner = 0;
                            }
                        }
                        // A positive spinner means the header is showing. It animates back after
                        // the header's delay, with the content-scroll listener when scrolling on
                        // refresh-finish is enabled and with refreshAnimListener when set;
                        // animSpinner may return null, hence the checks.
                        if (mSpinner > 0) {
                            ValueAnimator animator = animSpinner(0, delayed, mReboundInterpolator, mReboundDuration);
                            ValueAnimator.AnimatorUpdateListener updateListener = mEnableScrollContentWhenRefreshed ? mRefreshContent.scrollContentWhenFinished(mSpinner) : null;
                            if (animator != null && updateListener != null) {
                                animator.addUpdateListener(updateListener);
                            }
                            if (animator != null && refreshAnimListener != null) {
                                animator.addUpdateListener(refreshAnimListener);
                            }
                        } else if (mSpinner < 0) {
                            animSpinner(0, delayed, mReboundInterpolator, mReboundDuration);
                        } else {
                            // The spinner is already at rest, so the offset and state are reset
                            // with no animation.
                            mKernel.moveSpinner(0, false);
                            mKernel.setState(RefreshState.None);
                        }
                    }
                }
            }
        };
        // A startDelay of zero or less, including low bits of 32768 or more that sign-extend to a
        // negative value, runs the first pass at once on the caller's thread.
        if (startDelay > 0) {
            mHandler.postDelayed(delayRunnable, startDelay);
        } else {
            delayRunnable.run();
        }
        return this;
    }

    public void addRefreshAnimListener(ValueAnimator.AnimatorUpdateListener listener){
        refreshAnimListener = listener;
    }

    public void setNotNestedScrollingEnable(boolean isNotNestedScrollingEnable) {
        this.isNotNestedScrollingEnable = isNotNestedScrollingEnable;
    }

    /**
     * Returns false whenever the flag is set, otherwise SmartRefreshLayout's own value.
     */
    @Override
    public boolean isNestedScrollingEnabled() {
        return isNotNestedScrollingEnable ? false : super.isNestedScrollingEnabled();
    }
}
