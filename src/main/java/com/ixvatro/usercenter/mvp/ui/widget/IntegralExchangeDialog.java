/*
 * Shows a full-screen, dimmed confirmation dialog with a message and sure/cancel buttons. Both
 * buttons dismiss it, and only the sure button then notifies the registered OnSureClickListener.
 * setSingle turns it into a one-button notice.
 */
package com.ixvatro.usercenter.mvp.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvatro.commonview.widget.BaseDialog;
import com.ixvatro.usercenter.R;

public class IntegralExchangeDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_cancle;
    private TextView tv_sure;
    private TextView tv_msg;
    //单选
    private boolean isSingle;

    private OnSureClickListener onSureClickListener;

    public IntegralExchangeDialog(Context context) {
        super(context, R.style.actionSheetdialog);

        init();
    }

    /**
     * Runs from the constructor, so the three TextViews are bound before any caller can reach
     * setSingle or onClick. The window is stretched to MATCH_PARENT both ways, centered, with a
     * 0.7 dim behind it.
     */
    private void init() {
        setContentView(R.layout.dialog_integral_exchange);

        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_msg = (TextView) findViewById(R.id.tv_msg);

        tv_sure.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);

        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.7f;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sure) {
            // Dismisses before calling back, so the listener runs while the dialog is already
            // closing; with no listener set, sure acts just like cancel.
            this.dismiss();
            if (onSureClickListener != null)
                onSureClickListener.onSureClick();
        } else if (id == R.id.tv_cancle) {
            this.dismiss();
        }
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    /**
     * Hides cancel as GONE, so it takes no space, and replaces the message with content. The
     * remaining button still fires OnSureClickListener.
     */
    public void setSingle(String content){
        isSingle = true;
        tv_sure.setText("确定");
        tv_cancle.setVisibility(View.GONE);
        tv_msg.setText(content);
    }

    public interface OnSureClickListener {
        void onSureClick();
    }
}
