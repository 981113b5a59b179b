/*
 * Screen routed at "/ask/agree" that only inflates activity_ask_agree. Its view, data, toolbar and
 * component hooks are all empty, so nothing is injected or bound. Any agreement text must come
 * from the layout itself.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;

//用户的协议
@Route(path = "/ask/agree")
public class AskAgreeActivity extends BaseToolBarActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_agree;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolbar) {

    }
}
