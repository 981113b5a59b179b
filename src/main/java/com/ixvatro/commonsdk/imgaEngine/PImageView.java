/*
 * A SimpleDraweeView subclass that adds no behaviour: each constructor forwards to the matching
 * superclass constructor, so it can stand in for SimpleDraweeView in layouts. Fresco must be
 * initialized before it is inflated.
 */
package com.ixvatro.commonsdk.imgaEngine;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

public class PImageView extends SimpleDraweeView {

    public PImageView(Context context) {
        super(context);
    }

    public PImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


}
