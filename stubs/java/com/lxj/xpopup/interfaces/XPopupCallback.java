// Stand-in for XPopup 2.x (com.lxj:xpopup, not served): popup life-cycle callbacks.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** After the popup's content is built, once per popup. */
    void onCreated(BasePopupView popupView);

    /** Every time, just before the popup shows. */
    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    /** Every time, just before the popup goes away. */
    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** Return true to keep the popup open on back. */
    boolean onBackPressed(BasePopupView popupView);
}
