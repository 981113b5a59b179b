/*
 * A FrameLayout that lets the user drag its child to the right with ViewDragHelper and notifies a
 * listener once the child has been dragged fully past the right edge. It also watches two-finger
 * gestures and reports one enlarge or reduce per gesture. Every touch event first goes to
 * trackFingers; after that, onInterceptTouchEvent and onTouchEvent pass only single-finger
 * gestures that did not start on an ignored view to the drag helper. DragCallback keeps the child
 * to horizontal moves and records the offset and fraction that dispatchDraw uses for a dimming
 * mask. On release it settles the child either off-screen or back to 0, and computeScroll advances
 * that settling frame by frame.
 */
package com.ixvatro.commonview.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 右滑返回布局：把页面内容拖向右边，松手时超过一半宽度（或甩得够快）即关闭页面。
 * 可只允许从左边缘开始拖动，也可让某些子 View（横向滑动的列表、Tab 等）上的手势不触发右滑。
 * 另外识别双指张开 / 捏合手势，交给 {@link MultFingerTouchListener}（如详情页调整字号）。
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * 松手时速度超过该值（px/s）即视为要返回
     */
    private static final float AUTO_FINISHED_VELOCITY = 2000f;
    /**
     * 双指距离变化超过该比例才算一次放大 / 缩小
     */
    private static final float PINCH_RATIO = 1.3f;
    /**
     * Mask alpha out of 255 while the child is at offset 0; it fades to 0 as the child reaches the
     * right edge.
     */
    private static final int MASK_ALPHA = 125;

    private final ViewDragHelper dragHelper;
    private final List<View> ignoreViews = new ArrayList<>();
    /**
     * Makes the swipe-back callback fire once each time the child reaches full width; it is reset
     * when the child moves back under full width.
     */
    private boolean swipedBack;
    private int leftOffset;
    /**
     * Offset divided by width: 0 at rest and 1 when the child is at the right edge.
     */
    private float swipeFraction;
    private boolean swipeEnabled = true;
    private boolean swipeFromEdge = false;
    /**
     * Set on ACTION_DOWN and kept for the rest of that gesture.
     */
    private boolean ignoredTouch;
    private OnSwipeBackListener swipeBackListener;

    private MultFingerTouchListener fingerListener;
    /**
     * 0 means no two-finger gesture is being tracked; the move check requires a positive value.
     */
    private float pinchStartDistance;
    private boolean pinchHandled;

    public SwipeBackLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeBackLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        // Edge tracking must be on for isEdgeTouched in tryCaptureView to report left-edge
        // touches.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 把 Activity 的内容放进本布局，再把本布局放回 DecorView
     */
    public void attachToActivity(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decorView.getChildAt(0);
        // Returns early when the layout is already attached, so calling this twice does not wrap
        // the layout inside itself.
        if (decorChild == null || decorChild == this) {
            return;
        }
        // The content must leave decorView before it is added here, because adding a view that
        // still has a parent throws IllegalStateException.
        decorView.removeView(decorChild);
        addView(decorChild, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    /**
     * @param swipeFromEdge true 时只有从左边缘开始的拖动才触发右滑返回
     */
    public void setSwipeFromEdge(boolean swipeFromEdge) {
        this.swipeFromEdge = swipeFromEdge;
    }

    public boolean isSwipeFromEdge() {
        return swipeFromEdge;
    }

    /**
     * 在这个 View 上开始的手势不触发右滑返回
     */
    public void addIgnoreView(View view) {
        if (view != null && !ignoreViews.contains(view)) {
            ignoreViews.add(view);
        }
    }

    public void removeIgnoreView(View view) {
        ignoreViews.remove(view);
    }

    public void setSwipeBackListener(OnSwipeBackListener swipeBackListener) {
        this.swipeBackListener = swipeBackListener;
    }

    public void setFingerListener(MultFingerTouchListener fingerListener) {
        this.fingerListener = fingerListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Called before any early return, so pinch detection works even when swiping is off or the
        // touch is ignored.
        trackFingers(ev);
        if (!swipeEnabled || getChildCount() == 0) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ignoredTouch = isOnIgnoredView(ev);
        }
        if (ignoredTouch || ev.getPointerCount() > 1) {
            // Cancelling clears any drag in progress; returning false lets the children receive
            // these events instead.
            dragHelper.cancel();
            return false;
        }
        try {
            // An IllegalArgumentException from the helper is treated as not intercepting.
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackFingers(event);
        if (!swipeEnabled || ignoredTouch) {
            return super.onTouchEvent(event);
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the child one step toward the target set in onViewReleased; true
        // means it has not arrived yet, so another frame is scheduled.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (leftOffset > 0) {
            // 内容左侧画一层随拖动变淡的阴影
            int alpha = (int) (MASK_ALPHA * (1 - swipeFraction));
            canvas.drawColor(Color.argb(Math.max(alpha, 0), 0, 0, 0));
        }
        // The mask is drawn before the children, so it shows only in the area the dragged child
        // has uncovered.
        super.dispatchDraw(canvas);
    }

    private boolean isOnIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : ignoreViews) {
            // Hidden views do not count; the raw touch point is tested against each view's visible
            // rectangle.
            if (view.isShown() && view.getGlobalVisibleRect(rect)
                    && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 双指张开一次回调 enlarge，捏合一次回调 reduce；一次双指手势只回调一次
     */
    private void trackFingers(MotionEvent ev) {
        if (fingerListener == null) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger coming down sets the baseline; a third finger does not
                // reset it.
                if (ev.getPointerCount() == 2) {
                    pinchStartDistance = fingerDistance(ev);
                    pinchHandled = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() == 2 && !pinchHandled && pinchStartDistance > 0) {
                    float distance = fingerDistance(ev);
                    // Example: with a start distance of 200 px, spreading past 260 px calls
                    // enlarge, closing below about 154 px (200 / 1.3) calls reduce, and anything
                    // in between calls nothing.
                    if (distance > pinchStartDistance * PINCH_RATIO) {
                        pinchHandled = true;
                        fingerListener.enlarge();
                    } else if (distance * PINCH_RATIO < pinchStartDistance) {
                        pinchHandled = true;
                        fingerListener.reduce();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting on the last finger up or on cancel lets the next two-finger gesture
                // report again.
                pinchStartDistance = 0;
                pinchHandled = false;
                break;
            default:
                break;
        }
    }

    private static float fingerDistance(MotionEvent ev) {
        // Uses the first two pointers by index.
        float dx = ev.getX(0) - ev.getX(1);
        float dy = ev.getY(0) - ev.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // When swipeFromEdge is false, any child under the finger can be captured.
            return !swipeFromEdge || dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Example: with width 1080, left stays within 0..1080, so the child can never move
            // left of its resting place.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Vertical moves are locked to the top padding.
            return getPaddingTop();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets the helper start a horizontal drag once the touch slop is
            // passed.
            return getWidth();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            leftOffset = left;
            // Guards against dividing by zero before the first layout.
            swipeFraction = getWidth() == 0 ? 0 : (float) left / getWidth();
            invalidate();
            // The callback fires only when the child reaches the full width, which is the
            // off-screen settle target, and only once until the child moves back.
            if (left >= getWidth() && !swipedBack) {
                swipedBack = true;
                if (swipeBackListener != null) {
                    swipeBackListener.onSwipeBack();
                }
            } else if (left < getWidth()) {
                swipedBack = false;
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Example: with width 1080, a slow rightward release at 600 (fraction 0.56) finishes;
            // a release at 300 moving at 2500 px/s also finishes; any leftward velocity returns
            // the child to 0.
            boolean finish = xvel > AUTO_FINISHED_VELOCITY || (xvel >= 0 && swipeFraction > 0.5f);
            dragHelper.settleCapturedViewAt(finish ? getWidth() : 0, getPaddingTop());
            invalidate();
        }
    }

    /**
     * 右滑返回完成（内容已拖出屏幕）
     */
    public interface OnSwipeBackListener {
        void onSwipeBack();
    }

    /**
     * 双指手势：张开为放大，捏合为缩小
     */
    public interface MultFingerTouchListener {
        void enlarge();

        void reduce();
    }
}
