/*
 * Full-screen dimmed dialog that shows a QR image and a code text, and is closed by its close
 * button.
 */
package com.ixvatro.usercenter.mvp.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonview.widget.BaseDialog;
import com.ixvatro.usercenter.R;

public class QRDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvClose;
    private PImageView mIvQr;
    private TextView mTvCode;
    private Context mContext;

    public QRDialog(Context context) {
        super(context, R.style.actionSheetdialog);
        init();
        // Assigned after init, which does not read it. setData does read it, so setData must be
        // called once the constructor has returned.
        mContext=context;
    }

    private void init() {
        setContentView(R.layout.dialog_qr);

        mTvClose = (TextView) findViewById(R.id.tv_close);
        mIvQr= (PImageView) findViewById(R.id.iv_qr);
        mTvCode= (TextView) findViewById(R.id.tv_code);

        mTvClose.setOnClickListener(this);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.7f;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            this.dismiss();
        }
    }

    /**
     * qr is handed to ImageUtils.loadImage as the source for mIvQr, with pic_default as the
     * drawable argument. code is shown as plain text.
     */
    public void setData(String qr,String code){
        ImageUtils.loadImage(mContext,mIvQr,qr,R.drawable.pic_default,false);
        mTvCode.setText(code);
    }

}
