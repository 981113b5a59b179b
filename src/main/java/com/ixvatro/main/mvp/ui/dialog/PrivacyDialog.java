/*
 * Shows a non-cancelable privacy consent dialog once, until the user agrees, and reports the
 * outcome through PrivacyListener. The static show() reads a persisted "showPrivacy" flag and
 * either builds the dialog or calls onAgree at once. On first show, onCreate calls init(), which
 * inflates the layout, turns the policy and agreement titles in the text into links that open
 * "/usercenter/agreement", and wires the buttons. Agreeing clears the flag before notifying the
 * listener. Every other dismissal reaches onUnAgree through the dismiss listener.
 */
package com.ixvatro.main.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.main.R;
import com.ixvatro.router.RouterHelper;

public class PrivacyDialog extends Dialog {

    private Activity activity;
    /**
     * Starts true so that any dismissal other than the agree button counts as a refusal in the
     * dismiss listener.
     */
    private boolean isClickUnagree = true;
    private PrivacyListener listener;

    /**
     * The only constructor that sets activity, which init() needs for resources and routing. The
     * field is assigned after delegating, but it is still set before onCreate runs on show().
     */
    private PrivacyDialog(@NonNull Activity activity) {

        this(activity, R.style.PrivacyDialogStyle);

        this.activity = activity;
    }

    private PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private PrivacyDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {

        // Must come before the findViewById calls, which look up views in this layout.
        setContentView(R.layout.dialog_privacy);

        TextView descView = (TextView) findViewById(R.id.desc);
        TextView yesView = (TextView) findViewById(R.id.yes);
        TextView noView = (TextView) findViewById(R.id.no);


        // The span offsets below are tied to this exact text. Editing anything before the second
        // title shifts them.
        SpannableString string = new SpannableString("欢迎使用示例新闻客户端！\n我们将通过《隐私政策》和《用户协议》帮助您了解我们收集、使用、存储和共享个人信息的情况，特别是我们所采集的个人信息类型与用途的对应关系。此外，您还能了解到您所享有的相关权利及实现途径，以及我们为保护好您的个人信息所采用的业界领先的安全技术。\n如您同意，请点击下方同意按钮开始接受我们的服务。");
        // Opens the agreement page with key "agreement". It is attached to the second bracketed
        // title.
        ClickableSpan agreementClick = new ClickableSpan() {
            public void onClick(View tv) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("key", "agreement");
                RouterHelper.open(activity, "/usercenter/agreement", bundle1);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    //去除超链接的下划线
            }
        };

        // Opens the same route with key "privacy". It is attached to the first bracketed title.
        ClickableSpan privacyClick = new ClickableSpan() {
            public void onClick(View tv) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("key", "privacy");
                RouterHelper.open(activity, "/usercenter/agreement", bundle1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    //去除超链接的下划线
            }
        };

        ForegroundColorSpan colorSpan = new ForegroundColorSpan( activity.getResources().getColor(R.color.theme_color));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan( activity.getResources().getColor(R.color.theme_color));
        // The text is 12 characters of greeting, then a newline at 12, then five characters. This
        // puts 《隐私政策》 at 18 to 23 and 《用户协议》 at 25 to 30, so the exclusive ends 24 and 31 color
        // exactly those titles.
        string.setSpan(colorSpan,18,24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(colorSpan1,25,31, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        string.setSpan(privacyClick, 18, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(agreementClick, 25, 31, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        descView.setText(string);
        // LinkMovementMethod makes the ClickableSpans respond to taps. A transparent highlight
        // hides the tap flash.
        descView.setHighlightColor(Color.TRANSPARENT);
        descView.setMovementMethod(LinkMovementMethod.getInstance());

        // With back and outside taps disabled, only the two buttons or a programmatic dismiss can
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before dismiss() so the dismiss listener does not also
                // report a refusal. The agreement is saved before onAgree runs.
                isClickUnagree = false;
                setArgee(getContext());
                dismiss();
                if(listener != null) {
                    listener.onAgree();
                }
            }
        });

        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickUnagree = true;
                dismiss();
            }
        });

        // Dismissal is the single place onUnAgree is fired, whether from the disagree button or
        // any other dismiss while the flag is still true.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(isClickUnagree && listener != null) {
                    listener.onUnAgree();
                }
            }
        });

    }

    /**
     * 设置隐私权限监听器
     *
     * @param listener
     */
    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    /**
     * Defaults to true when nothing has been saved, so the dialog appears on first launch.
     */
    private static boolean isShowPrivacy(Context context) {
        return PreferenceNoClearUtils.getBoolPreference(
                "showPrivacy", true, context
        );
    }

    /**
     * Writes false, after which show() skips the dialog and reports agreement directly.
     */
    private static void setArgee(Context context) {
        PreferenceNoClearUtils.saveBoolPreference(
                "showPrivacy", false, context
        );
    }

    /**
     * Entry point. The listener gets onAgree immediately if consent was already saved. Otherwise
     * it gets a callback only after the user acts on the dialog.
     */
    public static void show(Activity activity, PrivacyListener listener) {
        if(isShowPrivacy(activity)) {
            PrivacyDialog dialog = new PrivacyDialog(activity);
            dialog.setListener(listener);
            dialog.show();
        } else {
            if(listener != null) {
                listener.onAgree();
            }
        }
    }

    public interface PrivacyListener {

        /**
         * 用户同意隐私协议
         */
        void onAgree();

        /**
         * 用户拒绝隐私协议
         */
        void onUnAgree();
    }
}
