/*
 * A Dialog base class that applies StyleManager's window styling once the dialog is created. The
 * two-argument constructor with theme 0 selects the platform's default dialog theme.
 */
package com.ixvatro.commonview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixvatro.android.style.StyleManager;

public class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the styling is applied to the dialog's window during its
        // first creation.
        StyleManager.setStyle(getWindow());
    }
}
