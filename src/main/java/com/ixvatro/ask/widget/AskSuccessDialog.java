/*
 * Shows a centred success dialog that cannot be cancelled by the user, closes itself two seconds
 * later and then reports the dismissal to an optional listener. showDialog is the entry point: it
 * creates and shows the dialog, wires the listener, and posts the delayed dismissal on the main
 * handler.
 */
package com.ixvatro.ask.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixvatro.ask.R;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.widget.BaseDialog;

public class AskSuccessDialog extends BaseDialog {
    public AskSuccessDialog(@NonNull Context context) {
        super(context, R.style.ask_success_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_sucess_dialog);
        // Width and height wrap the layout and the window is centred; onWindowAttributesChanged
        // pushes the edited parameters to the window.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        onWindowAttributesChanged(layoutParams);
        // Neither a back press nor an outside touch can close it, so the timed runnable in
        // showDialog is what normally ends it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public static void showDialog(Context context, DialogInterface.OnDismissListener dismissListener) {
        final AskSuccessDialog askSuccessDialog = new AskSuccessDialog(context);
        askSuccessDialog.show();
        askSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The caller may pass null, in which case the dismissal is not reported to anyone.
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The isShowing check skips dismiss when the dialog has already closed by other
                // means before the 2000 ms have passed.
                if (askSuccessDialog != null && askSuccessDialog.isShowing()) {
                    askSuccessDialog.dismiss();
                }
            }
        }, 2000);
    }
}
