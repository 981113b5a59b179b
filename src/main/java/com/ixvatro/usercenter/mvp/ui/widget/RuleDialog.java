/*
 * Full-screen dimmed dialog that displays a rule text given at construction. A tap on the rule
 * layout or the close icon dismisses it.
 */
package com.ixvatro.usercenter.mvp.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.commonview.widget.BaseDialog;
import com.ixvatro.usercenter.R;

public class RuleDialog extends BaseDialog implements View.OnClickListener {

    private String mRule;

    public RuleDialog(Context context,String rule) {
        super(context, R.style.actionSheetdialog);
        // Must be set before init, which writes mRule into tv_scoreDesc at once.
        mRule=rule;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_rule);
        TextView scoreDesc= (TextView) findViewById(R.id.tv_scoreDesc);
        scoreDesc.setText(mRule);

        LinearLayout mLlRule = (LinearLayout) findViewById(R.id.ll_rule);
        ImageView mIvClose = (ImageView) findViewById(R.id.iv_close);


        mIvClose.setOnClickListener(this);
        // The whole ll_rule layout is clickable, so a tap anywhere on it closes the dialog, just
        // as the close icon does.
        mLlRule.setOnClickListener(this);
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
        if (id == R.id.ll_rule) {
            this.dismiss();
        } else if (id == R.id.iv_close) {
            this.dismiss();
        }
    }
}
