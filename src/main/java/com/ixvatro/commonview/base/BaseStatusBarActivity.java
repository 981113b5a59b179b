/*
 * Gives every screen a white status bar with dark icons right after the base onCreate, and lets
 * subclasses recolour it through setStatusBarColor.
 */
package com.ixvatro.commonview.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixvatro.arms.mvp.IPresenter;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.R;

/**
 * A screen that colours the status bar once its content is set.
 */
public abstract class BaseStatusBarActivity<P extends IPresenter> extends BaseViewActivity<P> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Colours the status bar; light colours get dark status bar icons.
     */
    public void setStatusBarColor(int color) {
        StatusBarUtil.setColor(this, color);
        // Dark icons are switched on whatever colour is passed; only a later
        // StatusBarUtil.setDarkMode call makes them light.
        StatusBarUtil.setLightMode(this);
    }
}
