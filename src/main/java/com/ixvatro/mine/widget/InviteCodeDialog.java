/*
 * A dialog for entering an invite code and sending it to the server. The submit button is enabled
 * only while the field holds text. On submit, the code is sent with the device UUID, a millisecond
 * timestamp and an MD5 signature built from them. The server's message is shown as a toast, and
 * the dialog closes only when the result code is zero or more. Separate listeners show or hide the
 * field's cursor on focus change, tap, Done and Back.
 */
package com.ixvatro.mine.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.widget.BaseDialog;
import com.ixvatro.mine.R;
import com.ixvatro.mine.common.MineApiService;

public class InviteCodeDialog extends BaseDialog implements View.OnClickListener {
    View close, submit;
    BackEditText codeEt;
    private Context context;

    public InviteCodeDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.context = context;
    }

    /**
     * init must run after setContentView, because its findViewById calls need the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_layout_invite_code_dialog);
        init();
    }

    private void init() {
        close = findViewById(R.id.close);
        // The layout must hold a BackEditText under code_et. Any other view type fails the
        // assignment with a ClassCastException.
        codeEt = findViewById(R.id.code_et);
        submit = findViewById(R.id.submit);
        codeEt.setFocusableInTouchMode(true);
        codeEt.setFocusable(true);
        close.setOnClickListener(this);
        submit.setOnClickListener(this);
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The enabled state follows the raw text, not the trimmed text, so a field of only
            // spaces enables submit but sends an empty code.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    submit.setEnabled(true);
                } else {
                    submit.setEnabled(false);
                }
            }
        });


        // On Done the cursor is hidden and false is returned, so TextView's default Done handling
        // still runs and hides the keyboard.
        codeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    codeEt.setCursorVisible(false);
                    return false;
                }
                return false;
            }
        });

        codeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean flag) {
                codeEt.setCursorVisible(flag);
            }
        });

        codeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeEt.setCursorVisible(true);
            }
        });

        // Back is caught before the keyboard closes, so the cursor is hidden just as it is on
        // Done.
        codeEt.setBackListener(new BackEditText.BackListener() {
            @Override
            public void back(TextView editText) {
                codeEt.setCursorVisible(false);
            }
        });

        // The keyboard is requested as soon as the window shows. Outside touches are ignored, so
        // the dialog closes only through the close button or a successful submit.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.submit) {
            doSubmit();
        }
    }

    /**
     * The same timestamp string is both sent and folded into the signature, so the two must come
     * from one variable. The signature is the MD5 of timestamp, app id, UUID and secret,
     * concatenated in that order.
     */
    private void doSubmit() {
        String code = codeEt.getText().toString().trim();
        String timestamp = "" + System.currentTimeMillis();
        String uuid = DeviceParameter.getUUID(getContext());
        String sign = MD5Util.getMD5(timestamp + "YOUR_APP_ID" + uuid + "YOUR_APP_SECRET");
        Api.getDefault(MineApiService.class).useInviteCode("android","YOUR_APP_ID", uuid, timestamp, sign, code)
                .compose(RxSchedulers.<BaseResult>io_Main())
                .subscribe(new RxObserver<BaseResult>() {
                    // getMsg may dismiss the dialog before the toast. The toast uses the dialog's
                    // context, which is still valid after dismiss.
                    @Override
                    public void onNext(BaseResult result) {
                        String msg = getMsg(result);
                        ToastUtils.showShort(getContext(), msg);
                    }

                    // Every error shows the same generic network message; the error code is
                    // ignored.
                    @Override
                    public void onError(int code) {
                        ToastUtils.showShort(getContext(), R.string.net_error_message);
                    }
                });
    }


    /**
     * Has a side effect: a result code of zero or more, for example 0, dismisses the dialog, while
     * -1 keeps it open so the user can retry. A null result yields the network error text and
     * leaves the dialog open.
     */
    public String getMsg(BaseResult result) {
        String msg;
        if (result != null) {
            msg = result.getMsg();
            if (result.getCode() >= 0) {
                dismiss();
            }
        } else {
            msg = getContext().getString(R.string.net_error_message);
        }
        return msg;
    }

    @Override
    public void show() {
        super.show();
    }
}
