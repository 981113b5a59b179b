/*
 * Shows a static help page whose only action is an OK button that leaves the screen. It sets up no
 * Dagger component and no presenter, and it leaves the toolbar and initial data as they are. All
 * content comes from the layout.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;

@Route(path = "/ask/ask_help")
public class AskHelpActivity extends BaseToolBarActivity {
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_help;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        // btn_ok is looked up directly, without a field, because it is only needed to attach this
        // listener.
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle bundle) {

    }

}
