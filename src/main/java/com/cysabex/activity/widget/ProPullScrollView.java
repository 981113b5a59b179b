/*
 * Slides its content vertically between three resting offsets by scrolling itself: getTop() for
 * hidden, and the up baseline and baseline from a PositionController for half and fully shown.
 * Touches go through onInterceptTouchEvent and onTouchEvent, which follow one pointer, let
 * determineDrag decide when a vertical drag starts, and move the scroll position with the finger.
 * On release, endDrag picks a target from position and velocity, smoothScrollTo runs it on a
 * Scroller, and computeScroll calls completeScroll when done to update showState and notify the
 * listener. A content offset y is reached at scrollY -y.
 */
package com.cysabex.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * 滑动可展开的布局容器
 */
public class ProPullScrollView extends ViewGroup {
	public static final int STATE_HIDE = 1, STATE_SHOW_TOP = 2, STATE_SHOW_ALL = 3;
	private int showState = STATE_HIDE;
	private static final int INVALID_POINTER = -1;
	/**
	 * mIsUnableToDrag marks a gesture ruled out for dragging and stays set until the next
	 * ACTION_DOWN or endDrag; mIsBeingDragged means this view owns the gesture.
	 */
	private boolean mIsUnableToDrag, mIsBeingDragged, isBouncing;
	private int mActivePointerId, mMinimumVelocity;
	private float mTouchSlop;
	private float mLastMotionX, mLastMotionY;

	private Scroller mScroller;
	protected VelocityTracker mVelocityTracker;
	
	//滚动速度快的最大持续时间
	private static final int MAX_DURATION = 800;
	
	//scroll状态量
	private static final int SCROLL_STATE_SCROLLABLE = 11;
	private static final int SCROLL_STATE_SMOOTH_SCROLLING = 12;
	/**
	 * Starts at 0, which is neither constant, and behaves like SCROLL_STATE_SCROLLABLE; while it
	 * is SMOOTH_SCROLLING, onInterceptTouchEvent takes every event.
	 */
	private int scrollState;

	private ViewGroup upView;
	private PositionController mPositionController;
	private OnStateChangeListener onStateChangeListener;
	private ResolveConflictCallBack conflictCallBack;

	/**
	 * Supplies the two pixel offsets the content can rest at besides getTop(); it must be set
	 * before the first touch, because the touch and scroll code either throws or reads it without
	 * a null check.
	 */
	public interface PositionController {
		int getBaseline();

		int getUpBaseline();
	}

	public interface OnStateChangeListener {
		void onHide();

		void onShowHalf();

		void onShowAll();
	}

	public ProPullScrollView(Context context) {
		this(context, null);
	}

	public ProPullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
		mScroller = new Scroller(context);
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// upView is only assigned here, so setUpView, onMeasure and onLayout need the view to have
		// been inflated from XML.
		View v = findViewById(android.R.id.content);
		if (v != null && v instanceof ViewGroup) {
			upView = (ViewGroup) v;
		} else {
			LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			upView = new FrameLayout(getContext());
			addView(upView, layoutParams);
		}
	}
	
	/**
	 * 添加监听事件
	 * @param callBack
	 */
	public void setDownViewConflictCallBack(ResolveConflictCallBack callBack) {
		this.conflictCallBack = callBack;
	}

	public void setUpView(View view) {
		upView.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private int getPointerIndex(MotionEvent ev, int id) {
		int activePointerIndex = MotionEventCompat.findPointerIndex(ev, id);
		if (activePointerIndex == -1) {
			mActivePointerId = INVALID_POINTER;
		}
		return activePointerIndex;
	}

	private void determineDrag(MotionEvent ev) {
		try {
			final int activePointerId = mActivePointerId;
			final int pointerIndex = getPointerIndex(ev, activePointerId);
			if (activePointerId != INVALID_POINTER) {
				final float x = MotionEventCompat.getX(ev, pointerIndex);
				final float dx = x - mLastMotionX;
				final float xDiff = Math.abs(dx);
				final float y = MotionEventCompat.getY(ev, pointerIndex);
				final float dy = y - mLastMotionY;
				// When hidden, an upward finger move is refused, and a downward one is refused if
				// the callback reports a conflict; when fully shown, a downward move is refused.
				if (showState == STATE_HIDE) {
					if (dy < 0) {
						mIsUnableToDrag = true;
						return;
					} else if (dy > 0 && conflictCallBack != null && conflictCallBack.isUpViewHasConflict()) {
						mIsUnableToDrag = true;
						return;
					}
				} else if (showState == STATE_SHOW_ALL && dy > 0) {
					mIsUnableToDrag = true;
					return;
				}
				final float yDiff = Math.abs(dy);
				// Vertical travel must pass the slop and exceed horizontal travel: with a slop of
				// 16, dy 20 and dx 5 start a drag, while dy 20 and dx 30 rule it out.
				if (yDiff > mTouchSlop && yDiff > xDiff) {
					startDrag();
					mLastMotionX = x;
					mLastMotionY = y;
				} else if (yDiff > mTouchSlop) {
					mIsUnableToDrag = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startDrag() {
		mIsBeingDragged = true;
	}

	/**
	 * Snaps to a resting offset chosen from the current position and fling direction, then clears
	 * all drag state and the velocity tracker even when no drag was active.
	 */
	private void endDrag(int yvelocity) {
		if(mIsBeingDragged){
			if(mPositionController == null)
				throw new RuntimeException("没有提供拖动的位置");
			final int STATE_HIDE = getTop();
			final int STATE_SHOW_TOP = mPositionController.getUpBaseline();
			final int STATE_SHOW_ALL = mPositionController.getBaseline();
			// Scroll values are negative when the content is pulled down, so this turns them into
			// a positive offset comparable with the baselines.
			final int currentY = -getScrollY();
			int targetState = getTop();
			// With baselines 200 and 600, a release at offset 350 moving up (velocity -500) snaps
			// to 200, and moving down snaps to 600; an offset outside both ranges falls back to
			// getTop().
			if (currentY >= STATE_HIDE && currentY <= STATE_SHOW_TOP) {
				if (yvelocity >= 0) {
					targetState = STATE_SHOW_TOP;
				} else {
					targetState = STATE_HIDE;
				}
			} else if (currentY > STATE_SHOW_TOP && currentY <= STATE_SHOW_ALL) {
				if (yvelocity < 0) {
					targetState = STATE_SHOW_TOP;
				} else {
					targetState = STATE_SHOW_ALL;
				}
			}
			// Slow releases pass 0, which gives the fixed maximum duration in smoothScrollTo.
			if (yvelocity > mMinimumVelocity) {
				smoothScrollTo(targetState, yvelocity);
			} else {
				smoothScrollTo(targetState, 0);
			}
		}
		mIsBeingDragged = false;
		mIsUnableToDrag = false;
		mActivePointerId = INVALID_POINTER;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	private void resetState(){
		mIsBeingDragged = false;
		mIsUnableToDrag = false;
		mActivePointerId = INVALID_POINTER;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(mPositionController == null)
			throw new RuntimeException("未设置PositionController");
		
		// During a snap animation every event is taken from the children, so they cannot disturb
		// it.
		if(scrollState == SCROLL_STATE_SMOOTH_SCROLLING)
			return true;

		final int action = ev.getAction() & MotionEvent.ACTION_MASK;

		// A cancel, or any later event of a gesture already ruled out, ends drag handling and
		// leaves the event to the children.
		if (action == MotionEvent.ACTION_CANCEL || (action != MotionEvent.ACTION_DOWN && mIsUnableToDrag)) {
			endDrag(0);
			return false;
		}
		
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			final int index = MotionEventCompat.getActionIndex(ev);
			mActivePointerId = MotionEventCompat.getPointerId(ev, index);
			mIsUnableToDrag = false;
			if (mActivePointerId == INVALID_POINTER) break;
			mLastMotionX = MotionEventCompat.getX(ev, index);
			mLastMotionY = MotionEventCompat.getY(ev, index);
			break;
		}
		case MotionEvent.ACTION_MOVE:
			determineDrag(ev);
			break;
		}

		if (!mIsBeingDragged) {
			if (mVelocityTracker == null) {
				mVelocityTracker = VelocityTracker.obtain();
			}
			mVelocityTracker.addMovement(ev);
		}

		return mIsBeingDragged ;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int mAllOffset = getTop();
		final int mTopOffset = mPositionController.getBaseline();
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		boolean handled = false;
		if (mIsBeingDragged || !mIsUnableToDrag) {
			final int action = event.getAction();
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: 
				final int index = MotionEventCompat.getActionIndex(event);
				mActivePointerId = MotionEventCompat.getPointerId(event, index);
				mLastMotionY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mIsBeingDragged) {
					determineDrag(event);
				}
				if (mIsBeingDragged) {
					final int activePointerIndex = getPointerIndex(event, mActivePointerId);
					if (mActivePointerId == INVALID_POINTER) break;
					final float y = MotionEventCompat.getY(event, activePointerIndex);
					// A finger moving down gives a negative delta, lowering scrollY and pulling
					// the content down.
					final float deltaY = mLastMotionY - y;
					mLastMotionY = y;

					float oldScrollY = getScrollY();
					float scrollY = oldScrollY + deltaY;
					// Clamped to getTop() above; otherwise its magnitude is capped at the
					// baseline, so a drag cannot pass the fully shown offset.
					if (scrollY > mAllOffset) {
						scrollY = mAllOffset;
					} else if(Math.abs(scrollY) > mTopOffset){
						scrollY = -mTopOffset;
					}
					// Carries the fraction lost when casting to int: a target of -12.6 scrolls to
					// -12 and shifts mLastMotionY by -0.6, so the next delta includes the missing
					// 0.6 pixel.
					mLastMotionY += scrollY - (int) scrollY;
					scrollTo(getScrollX(), (int) scrollY);
					
					
				}
				break;
			case MotionEvent.ACTION_UP:
				if (mIsBeingDragged) {
					if(mPositionController == null)
						throw new RuntimeException("没有设置滑动位置信息");
					final VelocityTracker velocityTracker = mVelocityTracker;
					// Units of 1000 give pixels per second; a positive Y velocity means the finger
					// was moving down.
					velocityTracker.computeCurrentVelocity(1000);
					int initialVelocity = (int) velocityTracker.getYVelocity();
					endDrag(initialVelocity);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (mIsBeingDragged) {
					mActivePointerId = INVALID_POINTER;
					endDrag(0);
				}
				break;
			}
			handled = true;
		}
		return handled;
	}

	@Override
	public void computeScroll() {
		// Each frame applies the Scroller's position and invalidates to get another call; once it
		// finishes, completeScroll settles the state.
		if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
			int oldX = getScrollX();
			int oldY = getScrollY();
			int x = mScroller.getCurrX();
			int y = mScroller.getCurrY();

			if (oldX != x || oldY != y) {
				scrollTo(x, y);
			}
			invalidate();
		}else{
			completeScroll();
		}
	}

	/**
	 * 完成滑动
	 */
	private void completeScroll() {
		final int mAllOffset = getTop();
		final int mTopOffset = mPositionController.getUpBaseline();
		final int mBottomOffset = mPositionController.getBaseline();
		final int preState = showState;
		// computeScroll calls this on every idle frame too, so the work is guarded to run once per
		// snap.
		if(scrollState == SCROLL_STATE_SMOOTH_SCROLLING){
			//改变scroll状态
			scrollState = SCROLL_STATE_SCROLLABLE;
			
			//改变draging状态
			mIsBeingDragged = false;
			mIsUnableToDrag = false;

			//完成滑动，++++改变状态
			if (getScrollY() == -mAllOffset) {
				showState = STATE_HIDE;
				if(showState != preState && onStateChangeListener != null){
					onStateChangeListener.onHide();
				}
			} else if (getScrollY() == -mTopOffset) {
				showState = STATE_SHOW_TOP;
				if(showState != preState && onStateChangeListener != null){
					onStateChangeListener.onShowHalf();
				}
			} else if (getScrollY() == -mBottomOffset) {
				showState = STATE_SHOW_ALL;
				if(showState != preState && onStateChangeListener != null){
					onStateChangeListener.onShowAll();
				}
			}
			
			//释放
			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
		}

	}

	/**
	 * Ignored and not passed to the parent, so children cannot stop this view from intercepting a
	 * vertical drag.
	 */
	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	}
	
	/* 平滑滑动到指定位置 */
	void smoothScrollTo(int y, int velocity) {
		int sx = getScrollX();
		int sy = getScrollY();
		
		//距离
		int upY = Math.abs(sy);
		// dy is |scrollY| - y, so from a non-positive scrollY the Scroller ends at -y; from -350
		// toward 200, dy is 150 and the scroll ends at -200.
		int dy = upY - y;
		//改变scroll状态
		scrollState = SCROLL_STATE_SMOOTH_SCROLLING;
		
		if (dy == 0) {
			completeScroll();
		} else {
			//动画时间
			int duration = 0;
			if(velocity > 0){
				final int height = getHeight();
				final int halfHeight = height / 2;
				final float distanceRatio = Math.min(1f, 1.0f * Math.abs(dy) / height);
				// Example: height 1000, dy 400 and velocity 2000 give ratio 0.4 and a distance of
				// about 476, so 4 × 238 = 952 ms, capped to 800.
				final float distance = halfHeight + halfHeight * distanceInfluenceForSnapDuration(distanceRatio);
				duration = 4 * Math.round(1000 * Math.abs(distance / Math.abs(velocity)));
			}else{
				duration = MAX_DURATION;
			}
			duration = Math.min(duration, MAX_DURATION);
			
			//开始移动，不能拦截
			mScroller.startScroll(sx, sy, sx, dy, duration);
			invalidate();
		}
	}

	/**
	 * Maps a ratio in 0..1 to a sine over ±0.075π, so the distance term stays within about ±23% of
	 * half the height.
	 */
	float distanceInfluenceForSnapDuration(float f) {
		f -= 0.5f;
		f *= 0.3f * Math.PI / 2.0f;
		return (float) Math.sin(f);
	}

	public void setOnStateChangeListener(OnStateChangeListener listener) {
		onStateChangeListener = listener;
	}

	/**
	 * Stops any running Scroller animation and blocks dragging for the current gesture; a drag in
	 * progress is snapped back to the current state's position and ended. isBouncing keeps
	 * repeated calls from doing this twice.
	 */
	public void startShiverAnimation() {
		if (!isBouncing) {
			isBouncing = true;
			mIsUnableToDrag = true;
			mScroller.abortAnimation();
			if (mIsBeingDragged) {
				//清除向下拖动动作，避免拖动的时候用户点击发布按钮的冲突
				resetPosition();
				endDrag(0);
			}
		}
	}

	private void completeShiverAnimation() {
		isBouncing = false;
		mIsUnableToDrag = false;
		mScroller = new Scroller(getContext());
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Runs once after the first draw when setFirstShow(true) was called, posting
		// startShiverAnimation 500 ms later.
		if (firstShow) {
			firstShow = false;
			postDelayed(new Runnable() {
				public void run() {
					startShiverAnimation();
				}
			}, 500);
		}
	}

	private boolean firstShow;

	public void setFirstShow(boolean firstShow) {
		this.firstShow = firstShow;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// upView receives this view's own size in 0-based local coordinates.
		upView.layout(0, 0, r - l, b - t);
	}

	/* =================================Action================================= */
	public void hide() {
		resetState();
		smoothScrollTo(getTop(), 0);
	}

	public void showHalf() {
		resetState();
		if (mPositionController != null) {
			smoothScrollTo(mPositionController.getUpBaseline(), 0);
		}
	}

	public void showAll() {
		resetState();
		if (mPositionController != null) {
			smoothScrollTo(mPositionController.getBaseline(), 0);
		}
	}

	public int getState() {
		return showState;
	}
	
	private void resetPosition(){
		int left = getLeft();
		int top = getTop();
		if(showState == STATE_SHOW_TOP){
			if(mPositionController != null){
				top = mPositionController.getUpBaseline();
			}
		}else if(showState == STATE_SHOW_ALL){
			if(mPositionController != null){
				top = mPositionController.getBaseline();
			}
		}
		scrollTo(left, top);
	}
	
	public static interface ResolveConflictCallBack {
		public boolean isUpViewHasConflict();
	}

	public void setPositionController(PositionController controller) {
		mPositionController = controller;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The child is measured with this view's own specs, and its size becomes this view's size.
		upView.measure(widthMeasureSpec, heightMeasureSpec);
		int height = upView.getMeasuredHeight();
		int width = upView.getMeasuredWidth();
		setMeasuredDimension(width, height);
	}
}
