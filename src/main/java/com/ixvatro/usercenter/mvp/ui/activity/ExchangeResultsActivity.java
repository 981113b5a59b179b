/*
 * Displays the outcome of a points exchange: the IntegralExchangeData parcel in the "data" extra
 * supplies a QR image URL and a code, each shown only when non-empty. The toolbar back button is
 * hidden, and back() first routes to /usercenter/IntegralForGifts and then runs the base back
 * behaviour.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.IntegralExchangeData;
import com.ixvatro.usercenter.di.component.DaggerExchangeResultsComponent;
import com.ixvatro.usercenter.mvp.contract.ExchangeResultsContract;
import com.ixvatro.usercenter.mvp.presenter.ExchangeResultsPresenter;

@Route(path = "/usercenter/IntegralExchangeResults")
public class ExchangeResultsActivity extends BaseToolBarActivity<ExchangeResultsPresenter> implements ExchangeResultsContract.View {


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerExchangeResultsComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_results; //设置布局id
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Null when the extra is absent; the QR image and code views then keep their layout
        // defaults.
        IntegralExchangeData data = intent.getParcelableExtra("data");
        PImageView ivQr = findViewById(R.id.iv_qr);
        TextView tvBack = findViewById(R.id.tv_back);
        TextView tvCode = findViewById(R.id.tv_code);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        if (data != null) {
            String exchangeUrl = data.getExchangeUrl();
            if (!TextUtils.isEmpty(exchangeUrl)) {
                ImageUtils.loadImage(this, ivQr, exchangeUrl, R.drawable.pic_default, false);
            }
            String exchangeCode = data.getExchangeCode();
            if (!TextUtils.isEmpty(exchangeCode)) {
                tvCode.setText(exchangeCode);
            }
        }

        // With the toolbar nav button hidden, tv_back is the visible way off this screen.
        toolBarDelegate.setNavBackBtnVisible(false);

    }

    /**
     * Opens the gifts page from the application context, so the start does not depend on this
     * activity, which finishes in back() right after.
     */
    private void toActivity() {
        RouterHelper.open(BaseApplication.getContext(), "/usercenter/IntegralForGifts");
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

    /**
     * Order matters: the gifts page is opened before super.back() runs.
     */
    @Override
    public void back() {
        toActivity();
        super.back();
    }
}
