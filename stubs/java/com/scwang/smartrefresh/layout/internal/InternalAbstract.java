package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Base of the headers and footers here: a plain view holding a centred TextView whose text follows the state. */
public abstract class InternalAbstract extends FrameLayout implements RefreshInternal {

    protected final TextView mTitleText;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected RefreshKernel mRefreshKernel;

    protected InternalAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In SmartRefreshLayout, InternalAbstract holds no text view, since the title text belongs
        // to the classic header and footer; here every subclass gets this one.
        mTitleText = new TextView(context);
        mTitleText.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mTitleText.setPadding(0, padding, 0, padding);
        addView(mTitleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @NonNull public View getView() { return this; }
    @NonNull public SpinnerStyle getSpinnerStyle() { return mSpinnerStyle; }

    /** First colour is the background, second the text colour. */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) { mRefreshKernel = kernel; }

    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) { return 0; }

    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        CharSequence text = textFor(newState);
        if (text != null) {
            mTitleText.setText(text);
        }
    }

    /** Text for a state, or null to keep the current text. */
    protected abstract CharSequence textFor(RefreshState state);
}
