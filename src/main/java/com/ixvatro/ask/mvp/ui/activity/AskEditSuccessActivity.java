/*
 * Shows a confirmation screen after a question is submitted, filling a title and a government-name
 * label from the AskSubmitInfo in the launching intent. Its presenter comes from a Dagger
 * component built in setupActivityComponent. The toolbar back arrow and the on-screen button both
 * set RESULT_OK, so the screen that started it sees success either way.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.di.component.DaggerAskEditSuccessComponent;
import com.ixvatro.ask.mvp.contract.AskEditSuccessContract;
import com.ixvatro.ask.mvp.presenter.AskEditSuccessPresenter;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;

@Route(path = "/ask/edit_success")
public class AskEditSuccessActivity extends BaseToolBarActivity<AskEditSuccessPresenter>
        implements AskEditSuccessContract.View {
    private TextView mCode;
    private TextView mSubmitTitle;
    private TextView mGovname;
    private Button mBack;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with the app-wide component and this activity as the View,
        // then injects the presenter into this activity.
        DaggerAskEditSuccessComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_edit_success;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
        // The toolbar back action only sets the result code here and does not call back() itself,
        // unlike the on-screen button.
        toolBarDelegate.setNavBackOnClickListener(new ToolBarDelegate.BackListener() {
            @Override
            public void backListener() {
                setResult(RESULT_OK);
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        // Views must be bound before the click listener is attached and before initData writes to
        // the text fields.
        bindViews();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before back() so it is already in place when the activity
                // closes.
                setResult(RESULT_OK);
                back();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The caller must put an AskSubmitInfo under the "data" key, or the two setText calls
        // below have nothing to read from.
        AskSubmitInfo submitInfo =
                getIntent().getParcelableExtra("data");
        mSubmitTitle.setText(submitInfo.getSubject());
        mGovname.setText(submitInfo.getGovermentStr());
    }

    @Override
    public void showMessage(@NonNull String message) {

    }


    private void bindViews() {
        mCode = (TextView) findViewById(R.id.code);
        mSubmitTitle = (TextView) findViewById(R.id.submitTitle);
        mGovname = (TextView) findViewById(R.id.govname);
        mBack = (Button) findViewById(R.id.back);
    }
}
