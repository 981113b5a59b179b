/*
 * Runs a carousel that shows one data item at a time, reusing at most two child views that the
 * OnViewListener supplies and fills. setData stops any running timer and shows the item at
 * startPos at once with no animation. When there is more than one item, it starts an RxJava
 * interval that calls moveNext on the main thread every loopTime ms, with slide animations.
 * moveNext has setFillerView bind the next child and advance the shared mCurrPos and increment,
 * then flips to that child. Detaching stops the timer and attaching resumes it, but only if it was
 * running.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import com.ixvatro.commonview.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 可自定义设置view的轮播控件
 * 通过切换viewflipper中的两个view实现动画效果。 单个view无动画效果
 */
public class CusTomViewFlipper2 extends ViewFlipper {
    private Context mContext;
    /**
     * Items to show, read by index in setFillerView, so startPos must be in 0..size-1.
     */
    private List mData;
    /**
     * Index of the item the next moveNext shows; it moves forward by one and wraps to 0 after the
     * last item.
     */
    private int mCurrPos;
    private int loopTime = 3000;
    /**
     * Index (0 or 1) of the child reused for the next fill once two children exist; it flips on
     * each reuse.
     */
    private int increment;
    /**
     * Handle of the running interval, set in onSubscribe. stopLoop disposes it, and startLoop
     * needs it non-null and disposed before it restarts.
     */
    private Disposable mDisposable;
    /**
     * Records whether a loop was running at detach, so re-attaching restarts only in that case.
     */
    private boolean mLoopStoppedOnDetach;
    public OnViewListener onViewListener;

    public CusTomViewFlipper2(Context context) {
        this(context, null);
    }

    public CusTomViewFlipper2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
    }

    /**
     * @param data     数据
     * @param startPos 数据开始位置
     * @param time     每个字轮播时间
     */
    public void setData(List data, int startPos, int time) {
        // Disposes any earlier timer first, so two intervals never drive the same flipper.
        stopLoop();
        mData = data;
        mCurrPos = startPos;
        loopTime = time;
        // Clearing the animations makes the first item appear at once; startFill installs them
        // only when there are at least two items to cycle.
        setInAnimation(null);//可以自定义动画
        setOutAnimation(null);
        if (mData != null && !mData.isEmpty()) {
            moveNext();
        }

        if (mData != null && mData.size() > 1) {
            startFill();
        }
    }

    public void stopLoop() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public void startLoop() {
        // Restarts only a loop that was started and later stopped. Before the first multi-item
        // setData, mDisposable is null and this does nothing.
        if (mDisposable != null && mDisposable.isDisposed() && mData != null && mData.size() > 1) {
            startFill();
        }
    }

    private void startFill() {
        setInAnimation(mContext, R.anim.in_bottomtop);//可以自定义动画
        setOutAnimation(mContext, R.anim.out_topbottom);
        // The first tick comes after loopTime ms and then every loopTime ms. Ticks are observed on
        // the main thread because moveNext changes views.
        Observable.interval(loopTime, loopTime, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mDisposable = d;
                }

                @Override
                public void onNext(Long value) {
                    moveNext();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }

    private void moveNext() {
        // Binds mData[mCurrPos] into a child and advances mCurrPos, then shows the next child.
        setFillerView(mCurrPos, mCurrPos + 1);
        showNext();
    }

    /**
     * @param nextPos      下一屏的索引
     * @param currentIndex 当前
     */
    private void setFillerView(int nextPos, int currentIndex) {
        View fillerView = null;
        // Until two children exist, views come from the listener, and a view that already has a
        // parent is not added again. After that, fills alternate between child 0 and child 1.
        if (this.getChildCount() > 1) {
            fillerView = this.getChildAt(increment);
            if (increment == 0) {
                increment = 1;
            } else {
                increment = 0;
            }
        } else {
            // The listener must be set before setData, since it is used here with no null check.
            fillerView = onViewListener.onGetLoopView();
            if (fillerView.getParent() == null) {
                this.addView(fillerView, this.getChildCount());
            }
        }
        onViewListener.onSelectView(fillerView, nextPos, mData.get(nextPos));//填充数据
        // nextPos is always one less than currentIndex, so this wraps past the end. With 3 items,
        // showing pos 2 gives currentIndex 3, which becomes 0.
        if (nextPos < currentIndex && currentIndex > mData.size() - 1) {
            currentIndex = 0;
        }
        mCurrPos = currentIndex;
    }

    public void setOnViewListener(OnViewListener listener) {
        this.onViewListener = listener;
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only tells the listener about visibility; the timer is not touched here.
        if (onViewListener != null) {
            if (View.VISIBLE == visibility) {
                onViewListener.onViewResume();
            } else {
                onViewListener.onViewOnPause();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (onViewListener != null) {
            if (hasWindowFocus) {
                onViewListener.onViewResume();
            } else {
                onViewListener.onViewOnPause();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLoopStoppedOnDetach) {
            mLoopStoppedOnDetach = false;
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is read before stopLoop disposes the handle; read afterwards, it would always
        // be false.
        mLoopStoppedOnDetach = mDisposable != null && !mDisposable.isDisposed();
        stopLoop();
        super.onDetachedFromWindow();
    }

    /**
     * onGetLoopView supplies a child to add, and onSelectView binds the item at pos into it. Pause
     * and resume come from changes in visibility and window focus.
     */
    public interface OnViewListener {
        View onGetLoopView();

        void onSelectView(View view, int pos, Object data);

        void onViewOnPause();

        void onViewResume();
    }
}
