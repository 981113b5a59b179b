// Stand-in for XPopup 2.x (com.lxj:xpopup, not served): the options XPopup.Builder collects.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean hasShadowBg = true;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    /** Touches outside the content also reach the screen underneath. */
    public boolean isClickThrough = false;
    /** The view an attached popup (PartShadowPopupView) opens under. */
    public View atView;
    /** 0 means no limit. */
    public int maxHeight;
    public XPopupCallback xPopupCallback;
}
