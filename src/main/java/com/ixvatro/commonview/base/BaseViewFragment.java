/*
 * Creates the fragment's view by inflating getLayoutId and calling initView(View), and decides
 * when initData runs. onDataReady runs it at once, or for a lazy fragment only marks it as
 * pending. onResume and onHiddenChanged then run it the first time the fragment is resumed and not
 * hidden. The host activity is kept from onAttach for toasts and for subclasses.
 */
package com.ixvatro.commonview.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvatro.arms.base.BaseFragment;
import com.ixvatro.arms.mvp.IPresenter;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonsdk.utils.ToastUtils;

/**
 * A fragment that inflates {@link #getLayoutId()} and hands the root view to
 * {@link #initView(View)}; its activity is at hand as mContext. A lazy fragment sets up its data
 * only when it is first shown.
 */
public abstract class BaseViewFragment<P extends IPresenter> extends BaseFragment<P> implements IView {
    /**
     * The concrete subclass's simple name, for log tags.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;
    /**
     * Set by onDataReady on lazy fragments and cleared when initData runs, so each pending load
     * runs once.
     */
    private boolean dataPending;

    /**
     * Whether {@link #initData(Bundle)} waits until the fragment is first shown.
     */
    public boolean needLazy() {
        return false;
    }

    @Override
    protected void onDataReady(@Nullable Bundle savedInstanceState) {
        if (needLazy()) {
            // The saved state is not kept; the later call passes null instead.
            dataPending = true;
        } else {
            initData(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPendingData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment with show/hide does not resume it, so the pending load is also tried
        // here.
        loadPendingData();
    }

    private void loadPendingData() {
        if (dataPending && !isHidden()) {
            // Cleared before initData, so a call that re-enters during it does not load twice.
            dataPending = false;
            initData(null);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        mContext = (Activity) context;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Skipped before the first attach, when there is no activity yet.
        if (mContext != null) {
            ToastUtils.showShort(mContext, message);
        }
    }

    /**
     * Receives data from the screen that hosts the fragment.
     */
    public void setData(@Nullable Object data) {
    }

    public abstract int getLayoutId();

    public abstract void initView(View rootView);
}
