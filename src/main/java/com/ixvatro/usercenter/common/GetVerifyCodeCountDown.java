/*
 * Drives a TextView through a verification-code resend countdown. Each tick disables the view and
 * shows the remaining seconds; when time runs out it re-enables the view with the send label. The
 * view is held weakly, so a closed screen can be collected while the timer is still running.
 */
package com.ixvatro.usercenter.common;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixvatro.usercenter.R;

import java.lang.ref.WeakReference;

/**
 * Description：[获取验证码倒计时]
 */

public class GetVerifyCodeCountDown extends CountDownTimer {

    private WeakReference<TextView> countDownTextView = null;

    public GetVerifyCodeCountDown(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
        countDownTextView = new WeakReference<>(textView);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        TextView tv = countDownTextView.get();
        if (tv != null) {
            tv.setEnabled(false);
            tv.setText((millisUntilFinished / 1000) + "秒后" + tv.getContext().getString(R.string.user_resend));
        }
    }

    @Override
    public void onFinish() {
        TextView tv = countDownTextView.get();
        if (tv != null) {
            tv.setEnabled(true);
            tv.setText(R.string.user_send_verification_code);
        }
    }
}
