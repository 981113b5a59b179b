/*
 * Collects feedback text and optional contact details and hands them to the injected presenter for
 * submission. initView caps the content at maxlength characters, keeps a live "n / max" counter
 * and enables submit only while the trimmed content is non-empty. It also pre-fills the contact
 * field with the bound phone number from the router's user methods and opens the soft keyboard.
 * The presenter answers through onSubmitResult, which closes the screen on success and keeps the
 * input on failure.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.mine.R;
import com.ixvatro.mine.di.component.DaggerFeedBackComponent;
import com.ixvatro.mine.mvp.contract.FeedBackContract;
import com.ixvatro.mine.mvp.presenter.FeedBackPresenter;
import com.ixvatro.router.RouterDataManager;

@Route(path = "/mine/feed_back")
public class FeedBackActivity extends BaseToolBarActivity<FeedBackPresenter> implements FeedBackContract.View, View.OnClickListener {
    private EditText mFeed_back_content;
    private TextView mFont_count;
    private EditText mContact_info;
    private TextView mSubmit;
    /**
     * The input length filter and the counter text both read this value, so they always change
     * together.
     */
    private int maxlength = 1000;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the feedback component and injects this activity, which sets mPresenter; onClick
        // relies on this having run first.
        DaggerFeedBackComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_feedback_activity_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mFeed_back_content = (EditText) findViewById(R.id.feed_back_content);
        mFont_count = (TextView) findViewById(R.id.font_count);
        mContact_info = (EditText) findViewById(R.id.contact_info);
        mSubmit = (TextView) findViewById(R.id.feedback_submit);
        mFeed_back_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
        mFeed_back_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s already holds the edited text and the filter keeps it within maxlength, so 37
                // typed characters show "37 / 1000".
                mFont_count.setText(s.length() + " / " + maxlength);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because the text is trimmed, content made only of whitespace keeps the button
                // disabled.
                if (!TextUtils.isEmpty(mFeed_back_content.getText().toString().trim())) {
                    mSubmit.setEnabled(true);
                } else {
                    mSubmit.setEnabled(false);
                }
            }
        });
        Object bindPhone = RouterDataManager.doUserMethod(this, "getBindPhone", null);
        // The router result is cast to String, so the user method must return a String or null; an
        // empty string leaves the field unchanged.
        if (bindPhone != null && CheckUtils.isNoEmptyStr((String) bindPhone)) {
            mContact_info.setText((String) bindPhone);
        }
        // Clearing these flags lets the window take focus and the input method, and the mode set
        // next asks for the keyboard on entry.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(mContext, message);
    }

    @Override
    public void onSubmitResult(BaseResult result) {
        // On success the screen closes before the toast shows; on failure it stays open with the
        // typed text intact.
        if (ResultUtil.isOK(result)) {
            back();
            ToastUtils.showShort(mContext, "提交成功");
        } else {
            ToastUtils.showShort(mContext, "提交失败");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.feedback_submit) {
            String content = mFeed_back_content.getText().toString().trim();
            String contactInfo = mContact_info.getText().toString().trim();
            // The contact info is sent trimmed even when it is empty; only the content is guarded,
            // and only through the button's enabled state.
            mPresenter.submit(content, contactInfo);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so drags and releases never hide the keyboard, and
        // every event still goes to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (CommonUtils.isShouldHideKeyboard(currentFocus, ev)) {
                CommonUtils.hideKeyboard(this, currentFocus.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
