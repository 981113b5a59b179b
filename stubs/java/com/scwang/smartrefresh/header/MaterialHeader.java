package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/** Header drawn over the content; shows a text while refreshing in the first scheme colour. */
public class MaterialHeader extends InternalAbstract implements RefreshHeader {

    protected boolean mShowBezierWave;

    public MaterialHeader(Context context) { this(context, null); }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpinnerStyle = SpinnerStyle.MatchLayout;
    }

    /** The first colour is used for the text. */
    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            mTitleText.setTextColor(colors[0]);
        }
        return this;
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        // Only stored and nothing here draws it, while the library's MaterialHeader then draws a
        // bezier wave behind its progress circle.
        mShowBezierWave = show;
        return this;
    }

    @Override protected CharSequence textFor(RefreshState state) { return state == RefreshState.Refreshing ? "…" : ""; }
}
