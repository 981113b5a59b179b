/*
 * Changes how the base fragment creates its view. When useToolBar is true, a ToolBarDelegate
 * builds the root from getLayoutId, initToolbar sets up the bar, and initView(View) then runs on
 * that root. Otherwise the base path inflates the layout alone. The default is no toolbar, the
 * opposite of the activity version.
 */
package com.ixvatro.commonview.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvatro.arms.mvp.IPresenter;

/**
 * A fragment whose layout may be shown below the shared toolbar; it has none unless
 * {@link #useToolBar()} says so.
 */
public abstract class BaseToolBarFragment<P extends IPresenter> extends BaseViewFragment<P> implements IToollBar {
    protected ToolBarDelegate toolBarDelegate;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!useToolBar()) {
            return super.initView(inflater, container, savedInstanceState);
        }
        toolBarDelegate = new ToolBarDelegate();
        View rootView = toolBarDelegate.attachToFragment(this, inflater, container, getLayoutId());
        initToolbar(toolBarDelegate);
        // Called here because the base initView, which would otherwise call it, is skipped on this
        // path.
        initView(rootView);
        return rootView;
    }

    @Override
    public boolean useToolBar() {
        return false;
    }
}
