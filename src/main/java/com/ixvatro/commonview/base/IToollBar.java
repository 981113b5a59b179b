package com.ixvatro.commonview.base;

import androidx.annotation.Nullable;

/**
 * A screen that may show the shared toolbar above its content.
 */
public interface IToollBar {
    /**
     * Whether the content is wrapped below the shared toolbar.
     */
    boolean useToolBar();

    /**
     * Called once the toolbar is attached, to set its title and actions.
     */
    void initToolbar(@Nullable ToolBarDelegate toolBarDelegate);
}
