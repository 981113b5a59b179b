/*
 * Runs a phone-number login screen where the user types a phone number (auto-spaced into 3-4-4
 * groups), an answer to a picture captcha and an SMS code, or starts a third-party login from
 * three icon buttons that all require the agreement checkbox. Click handlers check the input,
 * disable the pressed button and call the injected presenter. The presenter answers through the
 * LoginContract.View callbacks, which re-enable buttons on failure or save the login through
 * UserManager. Each path that finishes a login ends the same way: post TAG_LOGIN_STATUS, set
 * RESULT_OK with the launching intent, then call back().
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.StringUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.StatisticsUtil;
import com.ixvatro.commonsdk.utils.thirdsdk.XInstallHelper;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.common.GetVerifyCodeCountDown;
import com.ixvatro.usercenter.di.component.DaggerLoginComponent;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.LoginContract;
import com.ixvatro.usercenter.mvp.presenter.LoginPresenter;

/**
 * Registered under this router path, so other screens open it through RouterHelper rather than an
 * explicit Intent.
 */
@Route(path = "/usercenter/login")
public class LoginActivity extends BaseToolBarActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    private LinearLayout mLogin_lay;
    private TextView mSubTitle;
    private EditText mPhone;
    private ImageView mDelete_phone;
    private TextView mSend_code;
    private EditText mCode;
    private ImageView mDelete_code;
    private TextView mCommeit;
    private CheckBox mCheck;
    private EditText mInputImageCode;
    private ImageView mDeleteImageCode;
    private ImageView mImageCode;
    private ImageView mWechat;
    private ImageView mQq;
    private ImageView mWeibo;
    /**
     * Built in initView with a 60000 ms total and 1000 ms ticks, bound to the send-code view, and
     * started only after a successful code request.
     */
    private GetVerifyCodeCountDown getVerifyCodeCountDown;
    /**
     * Filled only by the send-code click, so the number saved after a phone login is the one the
     * code was requested for, not the one read at login time.
     */
    String phoneNum = "";
    /**
     * Replaced each time getImageCodeUrl runs, so it always matches the most recently loaded
     * captcha image and is sent with the next code request.
     */
    private String imageCodeId;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects its fields.
        DaggerLoginComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //防录屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        mLogin_lay = (LinearLayout) findViewById(R.id.login_lay);
        mSubTitle = (TextView) findViewById(R.id.subtitle);
        mPhone = (EditText) findViewById(R.id.phone);
        mDelete_phone = (ImageView) findViewById(R.id.delete_phone);
        mSend_code = (TextView) findViewById(R.id.send_code);
        mCode = (EditText) findViewById(R.id.code);
        mDelete_code = (ImageView) findViewById(R.id.delete_code);
        mCommeit = (TextView) findViewById(R.id.commeit);
        mCheck = (CheckBox) findViewById(R.id.check);
        mInputImageCode = (EditText) findViewById(R.id.inputImageCode);
        mDeleteImageCode = (ImageView) findViewById(R.id.deleteImageCode);
        mImageCode = (ImageView) findViewById(R.id.imageCode);
        mWechat = (ImageView) findViewById(R.id.wechat);
        mQq = (ImageView) findViewById(R.id.qq);
        mWeibo = (ImageView) findViewById(R.id.weibo);

        mWechat.setOnClickListener(this);
        mQq.setOnClickListener(this);
        mWeibo.setOnClickListener(this);

        // The clear button for the phone field shows only while the field has focus and is not
        // empty.
        mPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (mPhone.getText().toString().length() > 0) {
                        mDelete_phone.setVisibility(View.VISIBLE);
                        mDelete_phone.setVisibility(View.VISIBLE);
                    } else {
                        mDelete_phone.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mDelete_phone.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Rewrites the phone text as "xxx xxxx xxxx" on each edit and tries to keep the cursor
        // where the user was typing.
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field needs no formatting, and returning here also keeps the
                // delete-to-empty case from calling setText again.
                if (s == null || s.length() == 0) return;
                // Format the number as "xxx xxxx xxxx"
                StringBuilder sb = new StringBuilder();
                // Drops every space except those at indexes 3 and 8. A space is then inserted
                // before the fourth and ninth kept characters, so pasting "13812345678" yields
                // "138 1234 5678".
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c != ' ') {
                                // Inserting before the last appended character turns "1381" into
                                // "138 1". When setText runs this watcher again on "138 1", the
                                // space at index 3 is kept, the rebuilt text equals the input, and
                                // the recursion stops.
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // setText is called only when formatting changed something. Without this guard the
                // watcher would keep resetting the text and re-entering itself.
                if (!sb.toString().equals(s.toString())) {
                    // Cursor example: deleting the '4' from "138 1234 5678" gives start 7 and
                    // before 1. The rebuilt text is "138 1235 678", index starts at 8, index 7
                    // holds '5', so index drops to 7 and the cursor stays right after "123".
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        // Typing the fourth digit of "1381" gives start 3; a space now sits at
                        // index 3, so index goes from 4 to 5 and the cursor lands after the "1" in
                        // "138 1".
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
                    mPhone.setText(sb.toString());
                    // Clamped so a cursor computed past the end of a shorter rebuilt text cannot
                    // go out of range.
                    mPhone.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phoneNumber = mPhone.getText().toString();
                if (phoneNumber.length() > 0) {
                    mDelete_phone.setVisibility(View.VISIBLE);
                    // The send-code button is re-enabled only while its label still equals the
                    // user_send_verification_code string; any other label leaves it disabled.
                    if (mContext.getResources().getString(R.string.user_send_verification_code).equals(mSend_code.getText().toString())) {
                        mSend_code.setEnabled(true);
                    }
                } else {
                    mDelete_phone.setVisibility(View.INVISIBLE);
                    mSend_code.setEnabled(false);
                }
                // Login is enabled only when both the phone and the SMS code fields have text. The
                // code watcher repeats this check, so editing either field updates the button.
                if (phoneNumber.length()>0&&mCode.getText().toString().length()>0){
                    mCommeit.setEnabled(true);
                }else {
                    mCommeit.setEnabled(false);
                }
            }
        });

        mCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (mCode.getText().toString().length() > 0) {
                        mDelete_code.setVisibility(View.VISIBLE);
                    } else {
                        mDelete_code.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mDelete_code.setVisibility(View.INVISIBLE);
                }
            }
        });

        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the phone watcher: it toggles the clear icon and applies the same
                // two-field rule to the login button.
                String code = mCode.getText().toString();
                if (code.length() > 0) {
                    mDelete_code.setVisibility(View.VISIBLE);
                } else {
                    mDelete_code.setVisibility(View.INVISIBLE);
                }
                if (code.length()>0&&mPhone.getText().toString().length()>0){
                    mCommeit.setEnabled(true);
                }else {
                    mCommeit.setEnabled(false);
                }
            }
        });

        mInputImageCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only toggles the clear icon. The captcha answer is not part of the login button
                // rule and is checked when a code is requested.
                String imgCode = mInputImageCode.getText().toString();
                if (imgCode.length() > 0) {
                    mDeleteImageCode.setVisibility(View.VISIBLE);
                } else {
                    mDeleteImageCode.setVisibility(View.INVISIBLE);
                }
            }
        });

        mDelete_phone.setOnClickListener(this);
        mDelete_code.setOnClickListener(this);
        mSend_code.setOnClickListener(this);
        mCommeit.setOnClickListener(this);
        mDeleteImageCode.setOnClickListener(this);
        mImageCode.setOnClickListener(this);
        // 60 seconds in 1-second ticks on the send-code view.
        getVerifyCodeCountDown = new GetVerifyCodeCountDown(60000, 1000,
                mSend_code);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Loads a captcha as soon as the screen starts, which also sets imageCodeId before any
        // code request can use it.
        setImageCode();
    }

    private void setImageCode(){
        // Each call builds a new URL with a new id, so a tap on the image always asks for a fresh
        // captcha.
        ImageUtils.loadImage(this, mImageCode,getImageCodeUrl(),R.drawable.pic_default,false);
    }

    public String getImageCodeUrl(){
        // Device UUID followed by the current milliseconds, so repeated loads on one device get
        // different ids. The result is cut to at most 64 characters.
        imageCodeId = DeviceParameter.getUUID(this)+ System.currentTimeMillis();
        if (imageCodeId.length() > 64 ) imageCodeId = imageCodeId.substring(0,64);
        // The same id goes into the URL query and into the later getPhoneVerifyCode call, tying
        // the typed answer to this image.
        return "https://account.example/user/captcha/captcha.jpg?t="+imageCodeId;
    }

    @Override
    public void showMessage(@NonNull String message) {
        //防止因为获取验证码失败而不能再获取验证码了
        if ("code".equals(message)) {
            // The "code" tag re-enables send-code under the same label rule used elsewhere, and
            // "login" re-enables the login button. Any message, tagged or not, still shows the
            // network-error toast below.
            if (mContext.getResources().getString(R.string.user_send_verification_code).equals(mSend_code.getText().toString())) {
                mSend_code.setEnabled(true);
            }
        } else if ("login".equals(message)) {
            mCommeit.setEnabled(true);
        }

        ToastUtils.showShort(mContext, R.string.net_error_message);
    }

    @Override
    public void onPhoneLoginResult(LoginResult loginResult) {
        // On success the phone from the last send-code click is stored and the spinner is shown
        // while UserManager saves the session.
        if (ResultUtil.isOK(loginResult)) {
            UserManager.setLoginPhoneNum(this,phoneNum);
            showLoading();
            // Each link is null-checked. Only an explicit "no" for hasRegister reports a new
            // registration; null or any other value skips it.
            if (loginResult!=null&& loginResult.getData()!=null
                    &&loginResult.getData().getHasRegister()!=null
                    &&loginResult.getData().getHasRegister().equals("no")){
                StatisticsUtil.userRegister(this,phoneNum != null ? phoneNum : "","","","0","");
                XInstallHelper.reportRegister();
            }
            // The closing steps run in onFinish, so the result and the login-status event are sent
            // only after the login info has been saved.
            UserManager.saveLoginInfo(this, loginResult.getData(), new UserManager.UserCallBack() {
                @Override
                public void onFinish() {
                    initIntegral();
                    ToastUtils.showShort(mContext, R.string.user_login_success);
                    StatisticsUtil.userLogin(LoginActivity.this);
                    setResult(Activity.RESULT_OK, getIntent());
                    EventBusUtils.sendMessage(true, "TAG_LOGIN_STATUS");
                    back();
                }
            });
        } else {
            // On failure the button disabled by the click is re-enabled and UserManager shows the
            // error, with user_login_failed as the fallback text.
            mCommeit.setEnabled(true);
            UserManager.showErrorMsg(mContext, loginResult, getResources().getString(R.string.user_login_failed));
            if (loginResult != null) {
                // A result code of -1005 moves focus to the SMS code field.
                if (loginResult.getCode() == -1005) {
                    mCode.requestFocus();
                }
            }
        }
    }

    @Override
    public void onPhoneVerifyCodeResult(BaseResult baseResult) {
        if (ResultUtil.isOK(baseResult)) {
            ToastUtils.showShort(this, R.string.user_code_send_success);
            // The countdown starts only after the server accepts the request. On failure the
            // button is re-enabled instead, again only under the label rule.
            getVerifyCodeCountDown.start();
        } else {
            UserManager.showErrorMsg(mContext, baseResult, getResources().getString(R.string.user_code_send_failed));
            if (mContext.getResources().getString(R.string.user_send_verification_code).equals(mSend_code.getText().toString())) {
                mSend_code.setEnabled(true);
            }
        }
    }

    @Override
    public void back() {
        super.back();
    }

    @Override
    public void onThidrdLoginResult(UserThirdRegisterRequestBody body, LoginResult loginResult) {
        // TextUtils.isEmpty treats null and "" alike, so both send the user to the phone-binding
        // screen.
        if (TextUtils.isEmpty(loginResult.getData().getBindPhone())) {
            hideLoading();
            //没有绑定手机号的跳转到绑定手机界面
            Bundle bundle = new Bundle();
            bundle.putParcelable("data",loginResult.getData());
            bundle.putParcelable("body", body);
            // Request code 1000 is the one onActivityResult checks to finish the login after
            // binding.
            RouterHelper.openForResult(this, "/usercenter/providerbind_phone", bundle, 1000, null, null);
        } else {
            showLoading();
            // With a phone already bound, the login is saved and closed the same way as a phone
            // login, without the toast or login statistics.
            UserManager.saveLoginInfo(this, loginResult.getData(), new UserManager.UserCallBack() {
                @Override
                public void onFinish() {
                    initIntegral();
                    EventBusUtils.sendMessage(true, "TAG_LOGIN_STATUS");
                    setResult(Activity.RESULT_OK, getIntent());
                    back();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 1000 closes this screen. Cancelling the bind screen leaves
        // the user here to try again.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            //绑定手机号
            initIntegral();
            EventBusUtils.sendMessage(true, "TAG_LOGIN_STATUS");
            setResult(Activity.RESULT_OK, getIntent());
            back();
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

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Dispatch is by view id. Only views passed to setOnClickListener(this) in initView reach
        // this method.
        if (id == R.id.delete_phone) {
            mPhone.setText("");
        } else if (id == R.id.delete_code) {
            mCode.setText("");
        } else if (id == R.id.send_code) {
            // Trimmed twice, once by String.trim and once by StringUtils.trim, before the phone
            // format check.
            phoneNum = mPhone.getText().toString().trim();
            phoneNum = StringUtils.trim(phoneNum);
            if (CheckUtils.isPhoneNumber(phoneNum)) {
                String inputImageCode = mInputImageCode.getText().toString().trim();
                // The code request needs the typed captcha answer; an empty answer stops here with
                // a toast, and the button stays enabled.
                if (TextUtils.isEmpty(inputImageCode)){
                    ToastUtils.showShort(this,"请输入图形验证码");
                    return;
                }
                // Disabled before the request so it cannot be sent twice. It is re-enabled by
                // onPhoneVerifyCodeResult on failure or by showMessage with the "code" tag.
                mSend_code.setEnabled(false);
                mPresenter.getPhoneVerifyCode(phoneNum,imageCodeId,inputImageCode);
            } else {
                mPhone.requestFocus();
                ToastUtils.showShort(this, R.string.user_phone_error);
            }
        } else if (id == R.id.commeit) {
            // Login and all three third-party buttons stop here with the same toast until the
            // agreement box is checked.
            if (!mCheck.isChecked()) {
                ToastUtils.showShort(this, "请勾选同意后在登录");
                return;
            }
            String phone = mPhone.getText().toString().trim();
            String code = mCode.getText().toString().trim();
            phone = StringUtils.trim(phone);
            code = StringUtils.trim(code);
            if (CheckUtils.isPhoneNumber(phone)) {
                // Disabled while the request runs. onPhoneLoginResult on failure or showMessage
                // with the "login" tag turns it back on.
                mCommeit.setEnabled(false);
                mPresenter.phoneLogin(phone, code);
            } else {
                ToastUtils.showShort(this, R.string.user_phone_error);
                mPhone.requestFocus();
            }
        }else if (id == R.id.wechat){
            if (!mCheck.isChecked()) {
                ToastUtils.showShort(this, "请勾选同意后在登录");
                return;
            }
            // Each social button passes its own fixed code to thirdLogin: 5 here, 6 and 4 below.
            mPresenter.thirdLogin(this,5);
        }else if (id == R.id.qq){
            if (!mCheck.isChecked()) {
                ToastUtils.showShort(this, "请勾选同意后在登录");
                return;
            }
            mPresenter.thirdLogin(this,6);
        }else if (id == R.id.weibo){
            if (!mCheck.isChecked()) {
                ToastUtils.showShort(this, "请勾选同意后在登录");
                return;
            }
            mPresenter.thirdLogin(this,4);
        }else if (id == R.id.userAgree) {
            // Both agreement links open the same route and differ only in the "key" value in the
            // bundle.
            Bundle bundle = new Bundle();
            bundle.putString("key", "agreement");
            RouterHelper.open(mContext, "/usercenter/agreement", bundle);
        } else if (id == R.id.privacy) {
            Bundle bundle = new Bundle();
            bundle.putString("key", "privacy");
            RouterHelper.open(mContext, "/usercenter/agreement", bundle);
        }else if (id == R.id.deleteImageCode){
            mInputImageCode.setText("");
        }else if (id == R.id.imageCode){
            // Tapping the captcha loads a new image and replaces imageCodeId, so an answer typed
            // for the old image no longer matches.
            setImageCode();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down the keyboard is hidden for the focused view when
        // CommonUtils.isShouldHideKeyboard reports true for that touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (CommonUtils.isShouldHideKeyboard(v, ev)) {
                CommonUtils.hideKeyboard(this, v.getWindowToken());
            }
        }
        // Always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears any spinner left by showLoading when the screen leaves the foreground, for
        // example when the binding screen opens.
        hideProgressBar();
    }

    private void initIntegral() {
    }
}
