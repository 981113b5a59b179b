/*
 * Shows one web page whose link comes from the presenter's life-service result, and uses an
 * empty/error view for the loading and failure states. initView binds the web view, the error view
 * and the progress bar. initData and a refresh tap on the error view both go through refreshData,
 * which asks the presenter for data. The presenter answers through showLoading, hideLoading,
 * showMessage and onGetLifeServiceResult, and the last of these loads the first focus entry's
 * link. The web view's resume, pause and destroy follow the activity's own lifecycle.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.WeatherResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.ixvatro.mine.R;
import com.ixvatro.mine.bean.LifeServiceFocusData;
import com.ixvatro.mine.bean.LifeServiceResult;
import com.ixvatro.mine.di.component.DaggerLifeServiceComponent;
import com.ixvatro.mine.mvp.contract.LifeServiceContract;
import com.ixvatro.mine.mvp.presenter.LifeServicePresenter;

/**
 * 便民
 */
@Route(path = "/mine/life_service")
public class LifeServiceActivity extends BaseToolBarActivity<LifeServicePresenter> implements LifeServiceContract.View {

    private PDWebView mWebView;
    private PDEmptyView mErrorView;
    private ProgressBar progressBar=null;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects the
        // presenter into mPresenter. If this does not happen, refreshData finds mPresenter null
        // and sends no request.
        DaggerLifeServiceComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_service;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mWebView = findViewById(R.id.webview);
        mErrorView = findViewById(R.id.error_view);
        progressBar=findViewById(R.id.life_progress);

        // A refresh tap on the error view repeats the same request that initData makes. This lets
        // the user retry after the view has switched to error mode.
        mErrorView.setOnRefreshListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        // The web view receives the progress bar only after all three views are bound.
        mWebView.setProgressBar(progressBar);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // This null guard makes initData and refresh taps do nothing when no presenter was
        // injected.
        if (mPresenter != null) {
            mPresenter.getLifeService();
        }
    }


    @Override
    public void showLoading() {
        // The loading, released and error states all live in mErrorView. The web view itself is
        // never hidden or shown here.
        mErrorView.setLoadingMode();
    }

    @Override
    public void hideLoading() {
        mErrorView.release();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message text is ignored. Every presenter error, and every non-OK result, shows the
        // same error view with its refresh action.
        mErrorView.setErrorMode();
    }

    /**
     * 获取生活便民结果
     * @param result
     */
    @Override
    public void onGetLifeServiceResult(LifeServiceResult result) {
        if (ResultUtil.isOK(result)) {
            // Only index 0 of the focus list is used. For example, with three entries only the
            // first link loads. An OK result with null data, a null focus list or an empty focus
            // list loads nothing and shows no error.
            if (result.getData() != null && result.getData().getFocus() != null && result.getData().getFocus().size() > 0) {
                LifeServiceFocusData lifeServiceFocusData = result.getData().getFocus().get(0);
                mWebView.loadUrl(lifeServiceFocusData.getLink());
            }
        } else {
            // A non-OK result goes to the same error state as a failed request.
            showMessage("");
        }
    }

    @Override
    public void onGetWeatherResult(WeatherResult result) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // These null checks cover lifecycle calls that arrive before initView has bound the web
        // view.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Any exception from destroying the web view is caught and printed. This way
            // super.onDestroy always runs afterwards.
            try {
                mWebView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

}
