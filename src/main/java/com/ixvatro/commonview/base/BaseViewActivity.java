/*
 * Base screen that shows messages as toasts, sends the back key through back, and adds a lazily
 * made loading indicator and a night-mode switch read from the mine module through the router.
 */
package com.ixvatro.commonview.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.ixvatro.arms.base.BaseActivity;
import com.ixvatro.arms.mvp.IPresenter;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.R;
import com.ixvatro.router.RouterDataManager;

/**
 * A screen with its activity at hand as mContext. Back goes through {@link #back()}, which
 * subclasses override to go back inside their own content first.
 */
public abstract class BaseViewActivity<P extends IPresenter> extends BaseActivity<P> implements IView {
    protected Activity mContext;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so anything the base onCreate runs can already use it.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(this, message);
    }

    @Override
    public void onBackPressed() {
        // The system default is bypassed; back decides, and it finishes the screen unless a
        // subclass overrides it.
        back();
    }

    /**
     * Applies the night mode that the mine settings hold to this screen.
     */
    public void nightModeConfig() {
        // Only a Boolean TRUE result means night; null or any other value gives day mode.
        boolean night = Boolean.TRUE.equals(RouterDataManager.doMineMethod(this, "isNightMode", null));
        // setLocalNightMode applies to this activity only.
        getDelegate().setLocalNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Shows a loading indicator over the content.
     */
    public void showProgressBar() {
        // Created once and added centred in the content frame; later calls only make the same bar
        // visible again.
        if (progressBar == null) {
            progressBar = new ProgressBar(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(progressBar,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The closing transition, after finish().
     */
    public void finishAnim() {
        // Passing 0 for the entering animation gives the screen below none; the closing screen
        // slides out to the right.
        overridePendingTransition(0, R.anim.common_out_to_right);
    }

    /**
     * Leaves the screen.
     */
    public void back() {
        finish();
    }
}
