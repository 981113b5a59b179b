// Stand-in for XPopup 2.x (com.lxj:xpopup, not served): a popup shown in its own full-screen,
// transparent dialog. No show or dismiss animation; the content is built once, on the first show.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;

public abstract class BasePopupView extends FrameLayout {
    /** Shadow colour behind the popup when PopupInfo.hasShadowBg is on. */
    protected static final int SHADOW_COLOR = Color.parseColor("#7F000000");

    /** Set by XPopup.Builder.asCustom; without it show() does nothing, as in the library. */
    public PopupInfo popupInfo;
    /** Made on the first show; the popup's window is dialog.getWindow(). */
    public Dialog dialog;
    protected boolean isCreated = false;
    private boolean isShowing = false;
    private final FrameLayout contentContainer;
    private final int touchSlop;
    private float downX, downY;

    public BasePopupView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        contentContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = BasePopupView.this.getMaxHeight();
                if (max > 0) {
                    int mode = MeasureSpec.getMode(heightMeasureSpec);
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    if (mode == MeasureSpec.UNSPECIFIED || size > max) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(max,
                                mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                    }
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // Touches on the content stay there and never count as a touch outside.
        contentContainer.setClickable(true);
    }

    /** The layout inflated into the popup's content; -1 leaves it empty. */
    protected int getImplLayoutId() {
        return -1;
    }

    /** Where the content sits in the full-screen popup; centred by default. */
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Height limit of the content in pixels; 0 means none. */
    protected int getMaxHeight() {
        return popupInfo != null ? popupInfo.maxHeight : 0;
    }

    public int getAnimationDuration() {
        return XPopup.getAnimationDuration() + 10;
    }

    /**
     * The app's popups override this and onActivityResult; the public library sources have
     * neither, so the build of the library the app used must have had them. Here: true lets the
     * popup's window resize for the soft keyboard, false leaves it as it is.
     */
    protected boolean needFixKeyboard() {
        return true;
    }

    /** Hook for results the host screen forwards to the popup; nothing by default. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Runs once, after the content is inflated, on the first show. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    /** Shadow behind the whole popup; PartShadowPopupView shades only below its anchor. */
    protected void applyShadow() {
        setBackgroundColor(popupInfo.hasShadowBg != null && popupInfo.hasShadowBg
                ? SHADOW_COLOR : Color.TRANSPARENT);
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    public View getPopupImplView() {
        return contentContainer.getChildAt(0);
    }

    /**
     * All steps, from onCreate to onShow and its callback, finish before show() returns; the
     * library posts them and calls onShow only after its show animation ends.
     */
    public BasePopupView show() {
        Context context = getContext();
        if (popupInfo == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return this;
        }
        if (isShowing) {
            return this;
        }
        if (dialog == null) {
            dialog = createDialog(context);
        }
        if (!isCreated) {
            addView(contentContainer, getContentLayoutParams());
            if (getImplLayoutId() > 0) {
                LayoutInflater.from(context).inflate(getImplLayoutId(), contentContainer, true);
            }
            isCreated = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        applyShadow();
        isShowing = true;
        dialog.show();
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    private Dialog createDialog(Context context) {
        Dialog d = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        d.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = d.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setSoftInputMode(needFixKeyboard() ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        d.setCancelable(false);
        d.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    boolean kept = popupInfo != null && popupInfo.xPopupCallback != null
                            && popupInfo.xPopupCallback.onBackPressed(BasePopupView.this);
                    if (!kept && popupInfo != null && popupInfo.isDismissOnBackPressed) {
                        dismiss();
                    }
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return d;
    }

    /**
     * Dismissal is immediate and onDismiss runs before this returns, whereas the library first
     * plays its dismiss animation and calls onDismiss afterwards.
     */
    public void dismiss() {
        if (!isShowing) {
            return;
        }
        isShowing = false;
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        beforeDismiss();
        if (dialog != null) {
            dialog.dismiss();
        }
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    public boolean isShow() {
        return isShowing;
    }

    public boolean isDismiss() {
        return !isShowing;
    }

    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * Only touches outside the content get here. A tap dismisses when isDismissOnTouchOutside is
     * on; with isClickThrough each touch also goes to the screen underneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        passClickThrough(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.sqrt(dx * dx + dy * dy) < touchSlop && popupInfo != null
                        && popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void passClickThrough(MotionEvent event) {
        if (popupInfo == null || !popupInfo.isClickThrough || !(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        int[] mine = new int[2];
        int[] host = new int[2];
        getLocationOnScreen(mine);
        activity.getWindow().getDecorView().getLocationOnScreen(host);
        MotionEvent copy = MotionEvent.obtain(event);
        copy.offsetLocation(mine[0] - host[0], mine[1] - host[1]);
        activity.dispatchTouchEvent(copy);
        copy.recycle();
    }
}
