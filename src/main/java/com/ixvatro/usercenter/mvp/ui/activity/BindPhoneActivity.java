/*
 * Lets a user who arrives with third-party account data attach a phone number: the phone field is
 * reformatted as it is typed, a captcha image must be solved before a verification code is
 * requested, and the phone and code are then submitted through the presenter. The user data and
 * the registration body are read from the intent in initView, and the send, submit and result
 * handlers all dereference them. Button states are kept in step by the text watchers, by
 * showMessage after a network failure, and by the result callbacks. A successful bind either saves
 * the login info directly or starts a third-party login whose result arrives in
 * onThirdLoginResult, and both paths end with RESULT_OK.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.StringUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.StatisticsUtil;
import com.ixvatro.commonsdk.utils.thirdsdk.XInstallHelper;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.BindPhoneResult;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.UserData;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.common.GetVerifyCodeCountDown;
import com.ixvatro.usercenter.di.component.DaggerBindPhoneComponent;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.BindPhoneContract;
import com.ixvatro.usercenter.mvp.presenter.BindPhonePresenter;

/**
 * 绑定手机号
 */
@Route(path = "/usercenter/providerbind_phone")
public class BindPhoneActivity extends BaseToolBarActivity<BindPhonePresenter> implements BindPhoneContract.View, View.OnClickListener {

    private EditText mPhone;
    private ImageView mDelete_phone;
    private TextView mSend_code;
    private EditText mCode;
    private ImageView mDelete_code;
    private TextView mCommeit;
    /**
     * User data from the "data" extra; its OAuth access token authorizes the bind request, and on
     * a direct success it is the data saved as the login info.
     */
    private UserData data;
    private EditText mInputImageCode;
    private ImageView mDeleteImageCode;
    private ImageView mImageCode;
    /**
     * Drives the send button; it is built in initView with a 60 s total and 1 s ticks.
     */
    private GetVerifyCodeCountDown getVerifyCodeCountDown;
    /**
     * Id of the captcha image now on screen, replaced by every getImageCodeUrl call; the send-code
     * request passes it with the typed answer, so it must belong to the image the user sees.
     */
    private String imageCodeId;
    /**
     * Third-party registration data from the "body" extra; it supplies the hasThird flag and type
     * for both requests, and the avatar, nickname and openid for a re-login.
     */
    private UserThirdRegisterRequestBody registerRequestBody;

    /**
     * Builds the Dagger component from the app component and this view, then injects this
     * activity, which is where mPresenter comes from; every presenter call below relies on it.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBindPhoneComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Both extras are read once here, and callers are expected to supply both because the
        // click and result handlers dereference them.
        data = getIntent().getParcelableExtra("data");
        registerRequestBody = getIntent().getParcelableExtra("body");
        mPhone = findViewById(R.id.phone);
        mDelete_phone = findViewById(R.id.delete_phone);
        mSend_code = findViewById(R.id.send_code);
        mCode = findViewById(R.id.code);
        mDelete_code = findViewById(R.id.delete_code);
        mCommeit = findViewById(R.id.commeit);
        mInputImageCode = findViewById(R.id.inputImageCode);
        mDeleteImageCode = findViewById(R.id.deleteImageCode);
        mImageCode = findViewById(R.id.imageCode);

        // The phone's clear icon shows only while the field has focus and holds text.
        mPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mPhone.getText().toString().length() > 0) {
                        mDelete_phone.setVisibility(View.VISIBLE);
                        mDelete_phone.setVisibility(View.VISIBLE);
                    } else mDelete_phone.setVisibility(View.INVISIBLE);
                } else {
                    mDelete_phone.setVisibility(View.INVISIBLE);
                }
            }
        });
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field, for example after the clear icon, is left as it is.
                if (s == null || s.length() == 0) return;
                // 格式化为 "xxx xxxx xxxx"
                StringBuilder sb = new StringBuilder();
                // Rebuilds the text: spaces are kept only at input indexes 3 and 8 and all others
                // are dropped, and when the rebuilt text reaches length 4 or 9 ending in a
                // non-space, a space is inserted before that last character. Typing a fourth digit
                // after "138" gives "1381", which becomes "138 1".
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    }
                    sb.append(s.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    // The cursor starts just after the edit; if the rebuilt text has a space at
                    // the edit point it moves one further on insertion or one back on deletion,
                    // and a one-character deletion elsewhere moves it back one. In the example
                    // start is 3 and before is 0, so index 4 becomes 5, the end of "138 1".
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    // setText fires this watcher again; the second pass rebuilds the same string,
                    // so the equality check above stops it from looping.
                    mPhone.setText(sb.toString());
                    // The index must stay within the new text length, or setSelection throws. It
                    // is capped because dropped spaces can make the new text shorter.
                    mPhone.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = mPhone.getText().toString();
                if (num.length() > 0) {
                    mDelete_phone.setVisibility(View.VISIBLE);
                    // Send is re-enabled only while its label is still the default send-code text;
                    // any other label leaves the button as it is.
                    String getCodeText = mContext.getResources().getString(R.string.user_send_verification_code);
                    if (getCodeText.equals(mSend_code.getText().toString())) {
                        mSend_code.setEnabled(true);
                    }
                } else {
                    // An empty phone always disables sending.
                    mDelete_phone.setVisibility(View.INVISIBLE);
                    mSend_code.setEnabled(false);
                }
                // Submit needs both phone and code to be non-empty; the code watcher applies the
                // same rule, so an edit to either field keeps it current.
                if (num.length() > 0 && mCode.getText().toString().length() > 0) {
                    mCommeit.setEnabled(true);
                } else {
                    mCommeit.setEnabled(false);
                }

            }

        });
        // Same focus rule as the phone field: the clear icon shows only with focus and text.
        mCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mCode.getText().toString().length() > 0) {
                        mDelete_code.setVisibility(View.VISIBLE);
                    } else mDelete_code.setVisibility(View.INVISIBLE);
                } else {
                    mDelete_code.setVisibility(View.INVISIBLE);
                }

            }
        });

        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = mCode.getText().toString();
                if (code.length() > 0) {
                    mDelete_code.setVisibility(View.VISIBLE);
                } else {
                    mDelete_code.setVisibility(View.INVISIBLE);
                }
                if (code.length() > 0 && mPhone.getText().toString().length() > 0) {
                    mCommeit.setEnabled(true);
                } else {
                    mCommeit.setEnabled(false);
                }
            }

        });
        // The captcha field only toggles its clear icon; its content is read when sending.
        mInputImageCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mInputImageCode.getText().toString().length() > 0) {
                    mDeleteImageCode.setVisibility(View.VISIBLE);
                } else {
                    mDeleteImageCode.setVisibility(View.INVISIBLE);
                }
            }
        });
        // All six clickable views share onClick, which dispatches on the view id.
        mDelete_phone.setOnClickListener(this);
        mDelete_code.setOnClickListener(this);
        mSend_code.setOnClickListener(this);
        mCommeit.setOnClickListener(this);
        mDeleteImageCode.setOnClickListener(this);
        mImageCode.setOnClickListener(this);

        // 60000 ms in 1000 ms steps gives 60 ticks; it starts only after a successful send in
        // onPhoneVerifyCodeResult.
        getVerifyCodeCountDown = new GetVerifyCodeCountDown(60000, 1000, mSend_code);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Loads the first captcha, which also sets the first imageCodeId before any send-code
        // click.
        setImageCode();
    }

    private void setImageCode() {
        // Each call, including a tap on the image, issues a new id through getImageCodeUrl and
        // shows the default drawable as a placeholder.
        ImageUtils.loadImage(this, mImageCode, getImageCodeUrl(), R.drawable.pic_default, false);
    }

    public String getImageCodeUrl() {
        // The id is the device UUID followed by the current time in milliseconds, cut to its first
        // 64 characters when longer; storing it in the field is a side effect the send step
        // depends on.
        imageCodeId = DeviceParameter.getUUID(this) + System.currentTimeMillis();
        if (imageCodeId.length() > 64) {
            imageCodeId = imageCodeId.substring(0, 64);
        }
        return "https://captcha.example/user/captcha/captcha.jpg?t=" + imageCodeId;
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message acts as a tag: "code" re-enables sending and "bind" re-enables submit, both
        // disabled in onClick before their request, and any other value only toasts. The toast is
        // always the generic network error, not the message text.
        if ("code".equals(message)) {
            mSend_code.setEnabled(true);
        } else if ("bind".equals(message)) {
            mCommeit.setEnabled(true);
        }
        ToastUtils.showShort(mContext, R.string.net_error_message);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delete_phone) {
            mPhone.setText("");
        } else if (id == R.id.delete_code) {
            mCode.setText("");
        } else if (id == R.id.send_code) {
            // The trimmed number is kept in phoneNum; it must pass the phone check, and the
            // captcha answer must be non-empty, before the button is disabled and the request
            // sent.
            phoneNum = StringUtils.trim(mPhone.getText().toString().trim());
            if (CheckUtils.isPhoneNumber(phoneNum)) {
                String inputImageCode = mInputImageCode.getText().toString().trim();
                if (TextUtils.isEmpty(inputImageCode)) {
                    ToastUtils.showShort(this, "请输入图形验证码");
                    return;
                }
                // Disabled before the request so repeated taps don't send twice; showMessage or a
                // failed result re-enables it.
                mSend_code.setEnabled(false);
                // Sends the id of the captcha on screen with its typed answer; the type is passed
                // as text.
                mPresenter.getPhoneVerifyCode(phoneNum, imageCodeId, inputImageCode, registerRequestBody.getHasThird(),registerRequestBody.getType() + "");
            } else {
                mPhone.requestFocus();
                ToastUtils.showShort(this, R.string.user_phone_error);
            }
        } else if (id == R.id.commeit) {
            String phone = StringUtils.trim(mPhone.getText().toString().trim());
            String code = StringUtils.trim(mCode.getText().toString().trim());
            // Only the phone is validated here; the code is checked only by the watchers that
            // enable this button.
            if (CheckUtils.isPhoneNumber(phone)) {
                // Stays disabled while the bind runs; a "bind" message in showMessage re-enables
                // it.
                mCommeit.setEnabled(false);
                mPresenter.bindPhone(data.getOauth().getAccess_token(), phone, code, registerRequestBody.getHasThird());
            } else {
                ToastUtils.showShort(this, R.string.user_phone_error);
                mPhone.requestFocus();
            }
        } else if (id == R.id.deleteImageCode) {
            mInputImageCode.setText("");
        } else if (id == R.id.imageCode) {
            // Loads a new captcha and replaces imageCodeId, so the typed answer must then be for
            // the new image.
            setImageCode();
        }
    }

    @Override
    public void onPhoneVerifyCodeResult(BaseResult result) {
        // Success starts the 60 s countdown; failure shows the server error with a send-failed
        // fallback and re-enables the button only if its label is still the default.
        if (ResultUtil.isOK(result)) {
            ToastUtils.showShort(this, R.string.user_code_send_success);
            getVerifyCodeCountDown.start();
        } else {
            UserManager.showErrorMsg(mContext, result, getResources().getString(R.string.user_code_send_failed));
            String  getCodeText = mContext.getResources().getString(R.string.user_send_verification_code);
            if (getCodeText.equals(mSend_code.getText().toString())) {
                mSend_code.setEnabled(true);
            }

        }
    }

    @Override
    public void onBindPhoneResult(BindPhoneResult result) {
        if (ResultUtil.isOK(result)) {
            // When the server flags reLogin, a third-party login is made from the registration
            // body and onThirdLoginResult finishes the flow; otherwise the intent's user data is
            // saved as the login directly.
            if (!(result.getData() == null) && result.getData().isReLogin() && !(mPresenter == null)) {
                mPresenter.thirdLogin(registerRequestBody.getAvatar(), registerRequestBody.getNickName(), registerRequestBody.getOpenid(), registerRequestBody.getType() + "");
            } else {
                // Loading stays visible until saveLoginInfo calls back, and that callback sets
                // RESULT_OK and closes the screen.
                showLoading();
                UserManager.saveLoginInfo(BindPhoneActivity.this, data, new UserManager.UserCallBack() {
                    @Override
                    public void onFinish() {
                        setResult(Activity.RESULT_OK);
                        back();
                    }
                });
                // Records the trimmed phone as the login number, then reports the registration and
                // the login to the statistics and install helpers.
                UserManager.setLoginPhoneNum(BindPhoneActivity.this, StringUtils.trim(mPhone.getText().toString().trim()));
                trackPhoneRegister(BindPhoneActivity.this,mPhone.getText().toString().trim()==null?"":mPhone.getText().toString().trim());
                XInstallHelper.reportRegister();
                StatisticsUtil.userLogin(BindPhoneActivity.this);
            }
        } else {
            // On failure the loading is hidden and the server error shown with an empty fallback.
            hideLoading();
            UserManager.showErrorMsg(mContext,result,"");
        }
    }

    @Override
    public void onThirdLoginResult(LoginResult userResult) {
        // Only a successful login is handled: its user data is saved, and the screen closes with
        // RESULT_OK as in the direct bind path.
        if (ResultUtil.isOK(userResult)) {
            showLoading();
            UserManager.saveLoginInfo(BindPhoneActivity.this, userResult.getData(), new UserManager.UserCallBack() {
                @Override
                public void onFinish() {
                    setResult(Activity.RESULT_OK);
                    back();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
    }

    /**
     * Trimmed phone number taken at the last send-code click.
     */
    String phoneNum = "";

    /**
     * 手机注册
     */
    private void trackPhoneRegister(Context context, String number) {
        // Passes the number to StatisticsUtil.userRegister with the other arguments fixed.
        StatisticsUtil.userRegister(context, number, "", "", "0", "");
    }
}
