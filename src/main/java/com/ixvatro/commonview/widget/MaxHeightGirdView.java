/*
 * Grid view whose height is capped by an optional maxHeight attribute; the value is read once from
 * XML, and each measure pass replaces the height spec with an AT_MOST spec of that size.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.ixvatro.commonview.R;

public class MaxHeightGirdView extends GridView {

    private int mMaxHeight;

    public MaxHeightGirdView(Context context) {
        this(context, null);
    }

    public MaxHeightGirdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightGirdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs){
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightGirdView);
            // Stays 0 when the attribute is absent; match_parent and wrap_content read as negative
            // values, and any value of 0 or below leaves the parent's spec untouched.
            mMaxHeight = a.getLayoutDimension(R.styleable.MaxHeightGirdView_maxHeight,mMaxHeight);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int spec = heightMeasureSpec;
        if(mMaxHeight > 0){
            // The parent's spec is replaced, not combined: with maxHeight 200px the grid is
            // measured against AT_MOST 200 even if the parent offers 150.
            spec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, spec);
    }

}
