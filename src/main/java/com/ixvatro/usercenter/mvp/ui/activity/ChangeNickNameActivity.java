/*
 * Lets the user edit their nickname. The field is prefilled from UserManager, the commit button is
 * enabled only while the field holds text, and a clear icon shows while the field is focused and
 * non-empty. Tapping commit trims the text, rejects more than 16 characters with a toast, and
 * otherwise asks the presenter to change the nickname. The presenter reports back through
 * onChangeNickNameResult, which on success stores the name locally and leaves the screen, then
 * hands the result to UserManager.handleUserCenterResult, whose refresh-token callback resends the
 * request.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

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
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.di.component.DaggerChangeNickNameComponent;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.ChangeNickNameContract;
import com.ixvatro.usercenter.mvp.presenter.ChangeNickNamePresenter;

/**
 * Registered with ARouter under this path; EditUserInfoActivity opens this screen through
 * RouterHelper with the same string.
 */
@Route(path = "/usercenter/change_nick_name")
public class ChangeNickNameActivity extends BaseToolBarActivity<ChangeNickNamePresenter> implements ChangeNickNameContract.View, View.OnClickListener {


    private EditText mName;
    private ImageView mDelete;
    private TextView mCommit;

    /**
     * Builds the Dagger component from the app component and this view, then injects mPresenter;
     * this has to happen before any click can reach mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChangeNickNameComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_nick_name; //设置布局id
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mName = findViewById(R.id.name);
        mDelete = findViewById(R.id.delete);
        mCommit = findViewById(R.id.commit);
        mCommit.setOnClickListener(this);
        // Recomputes the clear icon from the current text length: it is visible only when focused
        // and length > 0, otherwise INVISIBLE so its layout space is kept. It also resyncs commit,
        // e.g. empty text on focus gives a hidden icon and a disabled button.
        mName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int length = mName.getText().toString().length();

                if (hasFocus) {
                    if (length > 0) {
                        mDelete.setVisibility(View.VISIBLE);
                        mDelete.setVisibility(View.VISIBLE);
                    } else {
                        mDelete.setVisibility(View.INVISIBLE);
                    }

                } else {
                    mDelete.setVisibility(View.INVISIBLE);
                }

                mCommit.setEnabled(length > 0);

            }
        });
        // Keeps commit enabled exactly while the text is non-empty; a string of spaces counts as
        // non-empty here, and onClick trims before its own checks.
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    mCommit.setEnabled(true);
                } else {
                    mCommit.setEnabled(false);
                }
            }
        });
        // The watcher is registered before this setText, so prefilling already sets commit's
        // state; the selection puts the cursor after the last character.
        String nickName = UserManager.getNickName(this);
        mName.setText(nickName);
        mName.setSelection(mName.getText().toString().length());

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged, which disables commit; the icon's visibility
                // only changes on the next focus change.
                mName.setText("");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The limit counts characters of the trimmed text, e.g. "  abc  " becomes "abc" (3) and is
        // sent, while 17 characters show the limit toast and send nothing.
        String trim = mName.getText().toString().trim();
        if (CheckUtils.isNoEmptyStr(trim)) {
            if (trim.length() > 16) {
                ToastUtils.showShort(this, R.string.user_nickname_limit);
            } else {
                mPresenter.changeNickName(trim);
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void hideLoading() {
        mDelete.setEnabled(true);
        hideProgressBar();

    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    /**
     * 修改昵称结果
     */
    @Override
    public void onChangeNickNameResult(BaseResult result) {
        if (ResultUtil.isOK(result)) {
            //修改个人信息后
            UserManager.saveNickName(mContext, mName.getText().toString().trim());
            mName.setText("");
            back();
        }

        // Runs for every result, successful or not; onSuccess resends the change with whatever
        // mName holds at that moment, and onFail does nothing.
        UserManager.handleUserCenterResult(result, new UserManager.OnRefreshTokenListener() {

            @Override
            public void onSuccess() {
                mPresenter.changeNickName(mName.getText().toString().trim());

            }

            @Override
            public void onFail() {

            }
        });

    }
}
