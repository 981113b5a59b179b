/*
 * Gestures are judged only when the finger lifts, and every touch still reaches the children. The
 * library instead intercepts vertical drags and nested scrolls, so its header or footer follows
 * the finger before release.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Small stand-in for SmartRefreshLayout 1.1.x. Children are laid out full size; a RefreshHeader /
 * RefreshFooter child becomes the header / footer (kept just outside the top / bottom edge and
 * moved in by the spinner), the first other child is the content. A refresh starts from
 * autoRefresh() or a pull down (by the header height) at the content's top; a load from
 * autoLoadMore(), a RecyclerView content scrolled to its end (auto load more) or a pull up at the
 * end. No drag feedback is drawn.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    protected RefreshState mState = RefreshState.None;
    protected RefreshState mViceState = RefreshState.None;
    protected int mSpinner, mTouchSpinner, mTouchSlop, mTotalUnconsumed;
    protected float mTouchX, mTouchY, mLastTouchX, mLastTouchY;
    /**
     * Never set here: no drag is tracked and no nested scroll is handled, both of which the
     * library's layout does.
     */
    protected boolean mIsBeingDragged, mNestedInProgress;
    protected int mReboundDuration = 300;
    protected Interpolator mReboundInterpolator = new DecelerateInterpolator();
    protected ValueAnimator reboundAnimator;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected RefreshKernel mKernel = new RefreshKernelImpl();
    protected RefreshInternal mRefreshHeader, mRefreshFooter;
    protected RefreshContent mRefreshContent;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;
    protected boolean mEnableRefresh = true, mEnableLoadMore, mManualLoadMore, mEnableAutoLoadMore = true;
    protected boolean mEnableOverScrollDrag, mEnableOverScrollBounce = true;
    protected boolean mEnableHeaderTranslationContent = true, mEnableFooterTranslationContent = true;
    protected boolean mEnableScrollContentWhenLoaded = true, mEnableScrollContentWhenRefreshed = true;
    protected boolean mFooterNoMoreData;
    protected long mLastOpenTime;
    private boolean mTouchAtTop, mTouchAtEnd;

    public SmartRefreshLayout(Context context) { this(context, null); }
    public SmartRefreshLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Used by layouts attached later that have no header child. */
    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) { sHeaderCreator = creator; }
    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) { sFooterCreator = creator; }
    // ------------------------------------------------------------------ children and layout

    private void setupChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
                // Height and max drag height go in as 0 here, while the library passes the
                // header's height and its maximum drag height.
                mRefreshHeader.onInitialized(mKernel, 0, 0);
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
                ((RefreshFooter) child).setNoMoreData(mFooterNoMoreData);
                mRefreshFooter.onInitialized(mKernel, 0, 0);
            } else if (mRefreshContent == null && !isEdge(child)) {
                mRefreshContent = new ContentWrapper(child);
            }
        }
    }

    private boolean isEdge(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupChildren();
        if (mRefreshHeader == null) {
            setRefreshHeader(sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
        ValueAnimator animator = reboundAnimator;
        reboundAnimator = null;
        if (animator != null) animator.cancel();
        mKernel.moveSpinner(0, false);
        notifyStateChanged(RefreshState.None);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (mRefreshHeader != null && child == mRefreshHeader.getView()) mRefreshHeader = null;
        if (mRefreshFooter != null && child == mRefreshFooter.getView()) mRefreshFooter = null;
        if (mRefreshContent != null && child == mRefreshContent.getView()) mRefreshContent = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setupChildren();
        int maxWidth = 0, maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (isEdge(child)) {
                measureChildWithMargins(child, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin, top = getPaddingTop() + lp.topMargin;
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) top = getPaddingTop() - child.getMeasuredHeight();
            if (mRefreshFooter != null && child == mRefreshFooter.getView()) top = getMeasuredHeight() - getPaddingBottom();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (mRefreshContent != null) mRefreshContent.getScrollableView(); // registers the scroll-to-end listener
    }

    @Override protected LayoutParams generateDefaultLayoutParams() { return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); }
    @Override public LayoutParams generateLayoutParams(AttributeSet attrs) { return new MarginLayoutParams(getContext(), attrs); }
    @Override protected LayoutParams generateLayoutParams(LayoutParams p) { return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p); }
    @Override protected boolean checkLayoutParams(LayoutParams p) { return p instanceof MarginLayoutParams; }

    private int edgeHeight(RefreshInternal edge) {
        int height = edge == null ? 0 : edge.getView().getMeasuredHeight();
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ------------------------------------------------------------------ gestures

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouchX = mLastTouchX = e.getX();
            mTouchY = mLastTouchY = e.getY();
            mTouchAtTop = mRefreshContent != null && mRefreshContent.canRefresh();
            mTouchAtEnd = mRefreshContent != null && mRefreshContent.canLoadMore();
        } else if (action == MotionEvent.ACTION_MOVE) {
            mLastTouchX = e.getX();
            mLastTouchY = e.getY();
        } else if (action == MotionEvent.ACTION_UP && mRefreshContent != null) {
            float dy = e.getY() - mTouchY;
            if (Math.abs(dy) > Math.abs(e.getX() - mTouchX)) {
                // A pull at least as long as the edge height starts the refresh or load straight
                // away on release. States such as ReleaseToRefresh, which the library shows while
                // a drag passes the threshold, are never entered.
                if (dy >= edgeHeight(mRefreshHeader) && mTouchAtTop && mRefreshContent.canRefresh()) autoRefresh(0);
                else if (-dy >= edgeHeight(mRefreshFooter) && mTouchAtEnd && mRefreshContent.canLoadMore()) autoLoadMore(0);
            }
        }
        return super.dispatchTouchEvent(e);
    }

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) { if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) autoLoadMore(0); }
    };

    // ------------------------------------------------------------------ spinner and state

    protected void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) return;
        mState = state;
        mViceState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, oldState, state);
        if (mRefreshFooter != null) mRefreshFooter.onStateChanged(this, oldState, state);
        if (mOnMultiPurposeListener != null) mOnMultiPurposeListener.onStateChanged(this, oldState, state);
    }

    /** Animates the spinner to endSpinner; at the end a closed layout that is not opening goes back to None. */
    protected ValueAnimator animSpinner(int endSpinner, int startDelay, Interpolator interpolator, int duration) { return animSpinner(endSpinner, startDelay, interpolator, duration, null); }

    private ValueAnimator animSpinner(int endSpinner, int startDelay, Interpolator interpolator, int duration, final Runnable onEnd) {
        ValueAnimator old = reboundAnimator;
        reboundAnimator = null;
        if (old != null) old.cancel();
        if (mSpinner == endSpinner) {
            if (onEnd != null) onEnd.run();
            return null;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(animation -> mKernel.moveSpinner((int) animation.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (reboundAnimator != animation) return; // cancelled or replaced
                reboundAnimator = null;
                if (onEnd != null) onEnd.run();
                else if (mSpinner == 0 && mState != RefreshState.None && !mState.isOpening && !mState.isDragging) {
                    notifyStateChanged(RefreshState.None);
                }
            }
        });
        reboundAnimator = animator;
        animator.start();
        return animator;
    }

    /** Closes the spinner after the delay, then goes back to None. */
    private void closeSpinner(int delay, boolean scrollContent) {
        ValueAnimator.AnimatorUpdateListener scroll = scrollContent && mRefreshContent != null && mSpinner != 0
                ? mRefreshContent.scrollContentWhenFinished(mSpinner) : null;
        ValueAnimator animator = animSpinner(0, delay, mReboundInterpolator, mReboundDuration, () -> notifyStateChanged(RefreshState.None));
        if (animator != null && scroll != null) animator.addUpdateListener(scroll);
    }

    private void startRefreshing() {
        mLastOpenTime = System.currentTimeMillis();
        notifyStateChanged(RefreshState.Refreshing);
        // Passes the current spinner twice and never calls onReleased, while the library calls
        // onReleased and then onStartAnimator with the header height and its maximum drag height.
        if (mRefreshHeader != null) mRefreshHeader.onStartAnimator(this, mSpinner, mSpinner);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        if (mOnMultiPurposeListener != null) mOnMultiPurposeListener.onRefresh(this);
    }

    private void startLoading() {
        mLastOpenTime = System.currentTimeMillis();
        // Enters Loading straight from None, without the PullUpToLoad, ReleaseToLoad and
        // LoadReleased states the library passes through.
        notifyStateChanged(RefreshState.Loading);
        int height = edgeHeight(mRefreshFooter);
        animSpinner(-height, 0, mReboundInterpolator, mReboundDuration);
        if (mRefreshFooter != null) mRefreshFooter.onStartAnimator(this, height, height);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        if (mOnMultiPurposeListener != null) mOnMultiPurposeListener.onLoadMore(this);
    }

    private void runAfter(int delayed, Runnable runnable) {
        if (delayed > 0) mHandler.postDelayed(runnable, delayed);
        else runnable.run();
    }

    @Override public boolean autoRefresh() { return autoRefresh(0); }

    /** After the delay opens the header, then enters Refreshing and calls the refresh listeners. */
    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        mViceState = RefreshState.Refreshing; // pending; a finishRefresh before it runs cancels it
        runAfter(delayed, () -> {
            if (mViceState != RefreshState.Refreshing || mState != RefreshState.None) return;
            // Goes on to Refreshing once the header is open, without the ReleaseToRefresh and
            // RefreshReleased states the library's auto refresh passes through.
            notifyStateChanged(RefreshState.PullDownToRefresh);
            animSpinner(edgeHeight(mRefreshHeader), 0, mReboundInterpolator, mReboundDuration, this::startRefreshing);
        });
        return true;
    }

    @Override public boolean autoLoadMore() { return autoLoadMore(0); }

    /** After the delay enters Loading and calls the load-more listeners (needs more data and load more on). */
    @Override
    public boolean autoLoadMore(int delayed) {
        if (mState != RefreshState.None || !mEnableLoadMore || mFooterNoMoreData) return false;
        mViceState = RefreshState.Loading;
        runAfter(delayed, () -> {
            if (mViceState == RefreshState.Loading && mState == RefreshState.None) startLoading();
        });
        return true;
    }

    /** Keeps an opened header or footer visible for at least 300 ms (packed into the high bits). */
    private int minOpenDelay() {
        int passTime = (int) (System.currentTimeMillis() - mLastOpenTime);
        return Math.min(Math.max(0, 300 - passTime), 300) << 16;
    }

    @Override public RefreshLayout finishRefresh() { return finishRefresh(true); }
    @Override public RefreshLayout finishRefresh(int delayed) { return finishRefresh(delayed, true, Boolean.FALSE); }
    @Override public RefreshLayout finishRefresh(boolean success) { return success ? finishRefresh(minOpenDelay(), true, Boolean.FALSE) : finishRefresh(0, false, null); }
    @Override public RefreshLayout finishRefreshWithNoMoreData() { return finishRefresh(minOpenDelay(), true, Boolean.TRUE); }

    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success, final Boolean noMoreData) {
        final int finalDelay = delayed >> 16;
        runAfter(delayed << 16 >> 16, new Runnable() {
            int count = 0;

            @Override
            public void run() {
                if (count == 0) {
                    if (mState == RefreshState.None && mViceState == RefreshState.Refreshing) {
                        mViceState = RefreshState.None;
                    } else if (reboundAnimator != null && mState.isHeader && (mState.isDragging || mState == RefreshState.RefreshReleased)) {
                        ValueAnimator animator = reboundAnimator;
                        reboundAnimator = null;
                        animator.cancel();
                        mKernel.setState(RefreshState.None);
                    } else if (mState == RefreshState.Refreshing) {
                        count++;
                        notifyStateChanged(RefreshState.RefreshFinish);
                        if (noMoreData != null) setNoMoreData(noMoreData);
                        mHandler.postDelayed(this, finalDelay);
                    }
                    return;
                }
                int wait = mRefreshHeader != null ? mRefreshHeader.onFinish(SmartRefreshLayout.this, success) : 0;
                if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                    mOnMultiPurposeListener.onHeaderFinish((RefreshHeader) mRefreshHeader, success);
                }
                if (wait < Integer.MAX_VALUE) closeSpinner(wait, mEnableScrollContentWhenRefreshed);
            }
        });
        return this;
    }

    @Override public RefreshLayout finishLoadMore() { return finishLoadMore(minOpenDelay(), true, false); }
    @Override public RefreshLayout finishLoadMore(int delayed) { return finishLoadMore(delayed, true, false); }
    @Override public RefreshLayout finishLoadMore(boolean success) { return finishLoadMore(success ? minOpenDelay() : 0, success, false); }
    @Override public RefreshLayout finishLoadMoreWithNoMoreData() { return finishLoadMore(minOpenDelay(), true, true); }

    @Override
    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        final int finalDelay = delayed >> 16;
        runAfter(delayed << 16 >> 16, new Runnable() {
            int count = 0;

            @Override
            public void run() {
                if (count == 0 && mState == RefreshState.Loading) {
                    count++;
                    notifyStateChanged(RefreshState.LoadFinish);
                    mHandler.postDelayed(this, finalDelay);
                    return;
                }
                if (noMoreData) setNoMoreData(true);
                if (count == 0) {
                    if (mState == RefreshState.None && mViceState == RefreshState.Loading) mViceState = RefreshState.None;
                    return;
                }
                int wait = mRefreshFooter != null ? mRefreshFooter.onFinish(SmartRefreshLayout.this, success) : 0;
                if (mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
                    mOnMultiPurposeListener.onFooterFinish((RefreshFooter) mRefreshFooter, success);
                }
                if (wait < Integer.MAX_VALUE) closeSpinner(wait, mEnableScrollContentWhenLoaded);
            }
        });
        return this;
    }

    // ------------------------------------------------------------------ settings

    @NonNull @Override public ViewGroup getLayout() { return this; }
    @Override public RefreshHeader getRefreshHeader() { return mRefreshHeader instanceof RefreshHeader ? (RefreshHeader) mRefreshHeader : null; }
    @Override public RefreshFooter getRefreshFooter() { return mRefreshFooter instanceof RefreshFooter ? (RefreshFooter) mRefreshFooter : null; }

    @NonNull
    @Override public RefreshState getState() { return mState; }
    @Override public boolean isRefreshing() { return mState == RefreshState.Refreshing; }
    @Override public boolean isLoading() { return mState == RefreshState.Loading; }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) removeView(mRefreshHeader.getView());
        addEdge(header);
        mRefreshHeader = header;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null) removeView(mRefreshFooter.getView());
        addEdge(footer);
        mRefreshFooter = footer;
        footer.setNoMoreData(mFooterNoMoreData);
        return this;
    }

    private void addEdge(RefreshInternal edge) {
        View view = edge.getView();
        LayoutParams lp = view.getLayoutParams();
        addView(view, lp != null ? lp : new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        edge.onInitialized(mKernel, 0, 0);
    }

    // @formatter:off
    @Override public RefreshLayout setEnableRefresh(boolean enabled) { mEnableRefresh = enabled; return this; }
    @Override public RefreshLayout setEnableLoadMore(boolean enabled) { mManualLoadMore = true; mEnableLoadMore = enabled; return this; }
    @Override public RefreshLayout setEnableAutoLoadMore(boolean enabled) { mEnableAutoLoadMore = enabled; return this; }
    /**
     * Both flags are stored but never read here, while in the library they let the content be
     * dragged and bounce past its edges.
     */
    @Override public RefreshLayout setEnableOverScrollDrag(boolean enabled) { mEnableOverScrollDrag = enabled; return this; }
    @Override public RefreshLayout setEnableOverScrollBounce(boolean enabled) { mEnableOverScrollBounce = enabled; return this; }
    @Override public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) { mEnableHeaderTranslationContent = enabled; return this; }
    @Override public RefreshLayout setEnableFooterTranslationContent(boolean enabled) { mEnableFooterTranslationContent = enabled; return this; }
    @Override public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) { mEnableScrollContentWhenLoaded = enabled; return this; }
    @Override public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) { mEnableScrollContentWhenRefreshed = enabled; return this; }
    @Override public RefreshLayout setReboundDuration(int duration) { mReboundDuration = duration; return this; }
    @Override public RefreshLayout setReboundInterpolator(@NonNull Interpolator interpolator) { mReboundInterpolator = interpolator; return this; }
    @Override public RefreshLayout setOnRefreshListener(OnRefreshListener listener) { mRefreshListener = listener; return this; }
    @Override public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) { mOnMultiPurposeListener = listener; return this; }
    // @formatter:on

    /** Also turns load more on, unless setEnableLoadMore was called before. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter instanceof RefreshFooter) ((RefreshFooter) mRefreshFooter).setNoMoreData(noMoreData);
        return this;
    }

    // ------------------------------------------------------------------ kernel and content

    private class RefreshKernelImpl implements RefreshKernel {
        @NonNull @Override public RefreshLayout getRefreshLayout() { return SmartRefreshLayout.this; }

        @Override
        public RefreshKernel setState(@NonNull RefreshState state) {
            if (state == RefreshState.Refreshing) startRefreshing();
            else if (state == RefreshState.Loading) startLoading();
            else if (state != RefreshState.None) notifyStateChanged(state);
            else if (mSpinner == 0) notifyStateChanged(state);
            else SmartRefreshLayout.this.animSpinner(0, 0, mReboundInterpolator, mReboundDuration, () -> notifyStateChanged(RefreshState.None));
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            mSpinner = spinner;
            if (mRefreshContent != null) {
                boolean follow = spinner > 0 ? mEnableHeaderTranslationContent : spinner < 0 && mEnableFooterTranslationContent;
                mRefreshContent.moveSpinner(follow ? spinner : 0);
            }
            // Header and footer always slide with the spinner and get no onMoving calls. The
            // library places them by their SpinnerStyle, so a style such as MaterialHeader's
            // MatchLayout has no effect here.
            if (mRefreshHeader != null) mRefreshHeader.getView().setTranslationY(Math.max(spinner, 0));
            if (mRefreshFooter != null) mRefreshFooter.getView().setTranslationY(Math.min(spinner, 0));
            return this;
        }

        @Override public ValueAnimator animSpinner(int endSpinner) { return SmartRefreshLayout.this.animSpinner(endSpinner, 0, mReboundInterpolator, mReboundDuration); }
    }

    private class ContentWrapper implements RefreshContent, ValueAnimator.AnimatorUpdateListener {
        private final View mContentView;
        private View mScrollableView;
        private int mLastSpinner;

        ContentWrapper(View view) {
            mContentView = view;
        }

        @NonNull @Override public View getView() { return mContentView; }

        /** The first scrolling view in the content (breadth first), or the content itself. */
        @Override
        public View getScrollableView() {
            if (mScrollableView == null || mScrollableView == mContentView || !mScrollableView.isAttachedToWindow()) {
                View found = mContentView;
                ArrayDeque<View> queue = new ArrayDeque<>();
                queue.add(mContentView);
                while (!queue.isEmpty()) {
                    View view = queue.poll();
                    if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
                        found = view;
                        break;
                    }
                    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                        queue.add(((ViewGroup) view).getChildAt(i));
                    }
                }
                if (found != mScrollableView) {
                    if (mScrollableView instanceof RecyclerView) ((RecyclerView) mScrollableView).removeOnScrollListener(mScrollListener);
                    if (found instanceof RecyclerView) ((RecyclerView) found).addOnScrollListener(mScrollListener);
                    mScrollableView = found;
                }
            }
            return mScrollableView;
        }

        /**
         * Both checks use the first scrolling view found breadth first, while the library's
         * default checks look at the scrolling view under the touch point.
         */
        @Override public boolean canRefresh() { return !getScrollableView().canScrollVertically(-1); }
        @Override public boolean canLoadMore() { return !getScrollableView().canScrollVertically(1); }
        @Override public void moveSpinner(int spinner) { mContentView.setTranslationY(spinner); }

        @Override
        public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner) {
            View view = getScrollableView();
            if ((spinner < 0 && view.canScrollVertically(1)) || (spinner > 0 && view.canScrollVertically(-1))) {
                mLastSpinner = spinner;
                return this;
            }
            return null;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int value = (int) animation.getAnimatedValue();
            getScrollableView().scrollBy(0, value - mLastSpinner);
            mLastSpinner = value;
        }
    }
}
