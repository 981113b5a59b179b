// Stand-in for XPopup 2.x (com.lxj:xpopup, not served): a full-width popup that opens just under
// PopupInfo.atView and shades only the part of the screen below it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Always opens below the anchor, while XPopup's PartShadowPopupView opens above it when the anchor
 * sits in the lower half of the screen and slides its content in.
 */
public class PartShadowPopupView extends BasePopupView {
    private int anchorOffset = -1;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected void applyShadow() {
        boolean shadow = popupInfo.hasShadowBg != null && popupInfo.hasShadowBg;
        int top = Math.max(anchorOffset, 0);
        setBackground(shadow ? new InsetDrawable(new ColorDrawable(SHADOW_COLOR), 0, top, 0, 0)
                : new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(positionListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(positionListener);
        super.onDetachedFromWindow();
    }

    /**
     * Before each frame, moves the content so its top meets the anchor's bottom edge; a frame in
     * which the position changed is skipped and laid out again.
     */
    private final ViewTreeObserver.OnPreDrawListener positionListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            View atView = popupInfo != null ? popupInfo.atView : null;
            if (atView == null) {
                return true;
            }
            int[] anchor = new int[2];
            int[] mine = new int[2];
            atView.getLocationOnScreen(anchor);
            getLocationOnScreen(mine);
            int offset = Math.max(0, anchor[1] + atView.getHeight() - mine[1]);
            if (offset == anchorOffset) {
                return true;
            }
            anchorOffset = offset;
            setPadding(0, offset, 0, 0);
            applyShadow();
            return false;
        }
    };
}
