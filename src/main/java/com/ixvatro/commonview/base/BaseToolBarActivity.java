/*
 * Intercepts setContentView. When useToolBar is true, a new ToolBarDelegate places the layout
 * under the toolbar and initToolbar configures the bar; otherwise the layout is set as usual.
 */
package com.ixvatro.commonview.base;

import com.ixvatro.arms.mvp.IPresenter;

/**
 * A screen whose layout is shown below the shared toolbar, unless {@link #useToolBar()} says no.
 */
public abstract class BaseToolBarActivity<P extends IPresenter> extends BaseSwipeBackActivity<P> implements IToollBar {
    protected ToolBarDelegate toolBarDelegate;

    @Override
    public void setContentView(int layoutResID) {
        if (useToolBar()) {
            // A fresh delegate is made per call, so toolBarDelegate stays null on screens that opt
            // out.
            toolBarDelegate = new ToolBarDelegate();
            toolBarDelegate.attachToActivity(this, layoutResID);
            initToolbar(toolBarDelegate);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public boolean useToolBar() {
        return true;
    }
}
