/*
 * Shows the user's points records as a paged list. initView puts the empty view into loading mode
 * and wires a SimpleRecyclerView with this activity as its listener. initData calls
 * refreshDataFromNet, which asks the presenter for a first page of 20 with an empty id;
 * loadMoreDataFromNet passes the adapter's getMaxId() instead. Results reaching
 * onIntegralDetailsData replace the adapter rows and those reaching onIntegralDetailsMoreData
 * append them, each updating the no-more-data flag. showMessage shows a toast or a full error view
 * with retry, depending on whether rows are already on screen.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.IntegralDetailsData;
import com.ixvatro.usercenter.di.component.DaggerIntegralDetailsComponent;
import com.ixvatro.usercenter.mvp.contract.IntegralDetailsContract;
import com.ixvatro.usercenter.mvp.presenter.IntegralDetailsPresenter;
import com.ixvatro.usercenter.mvp.ui.adapter.IntegralDetailsAdapter;

/**
 * ================================================
 * 积分详情
 * ================================================
 */
@Route(path = "/usercenter/IntegralDetails")
public class IntegralDetailsActivity extends BaseToolBarActivity<IntegralDetailsPresenter> implements IntegralDetailsContract.View, SimpleRecyclerListener {

    /**
     * Holds the loaded rows; its getMaxId() is the id sent for the next page, and its data size
     * decides how errors are shown.
     */
    private IntegralDetailsAdapter mAdapter;
    private PDEmptyView mPdEmptyView;
    private RecyclerView mRecycler;
    private SimpleRecyclerView rv_detials;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection supplies mPresenter and binds this activity as the contract's View; if it
        // never runs, the null checks in the two fetch methods make them do nothing.
        DaggerIntegralDetailsComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mPdEmptyView = findViewById(R.id.empty);
        // Runs only after mPdEmptyView is assigned on the line above, since showLoading
        // dereferences it.
        showLoading();
        rv_detials = (SimpleRecyclerView) findViewById(R.id.rv_detials);
        mRecycler = rv_detials.getRecyclerView();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IntegralDetailsAdapter(this, null);
        // Registers this activity as the SimpleRecyclerListener, so the widget calls back into
        // refreshDataFromNet and loadMoreDataFromNet; the end text says all content has been
        // shown.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder().mode(SimpleRecyclerMode.BOTH)
                .noMoreDataText("已显示全部内容")
                .adapter(mAdapter)
                .listener(this)
                .build();
        rv_detials.setConfig(config);
        mRecycler.setAdapter(mAdapter);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
      refreshDataFromNet();
    }

    @Override
    public void onIntegralDetailsData(IntegralDetailsData data) {
        // A result that fails ResultUtil.isOK leaves both the rows and the no-more-data flag
        // untouched.
        if (ResultUtil.isOK(data)) {
            mAdapter.setData(data.getItem(),data.getPage());
            // The flag is set both ways here so that a refresh after reaching the end turns
            // loading more back on.
            if (data.isMore()){
                rv_detials.setNoMoreData(false);
            }else {
                rv_detials.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onIntegralDetailsMoreData(IntegralDetailsData data) {
        if (ResultUtil.isOK(data)) {
            mAdapter.addMoreData(data.getItem(),data.getPage());
            // Only ever sets the flag to true; clearing it is left to a first-page result.
            if (!data.isMore()){
                rv_detials.setNoMoreData(true);
            }
        }
    }

    @Override
    public void refreshDataFromNet() {
        if(mPresenter!=null){
            mPresenter.getIntegralDetailsData("","20");
        }
    }

    @Override
    public void loadMoreDataFromNet() {
        if(mPresenter!=null){
            mPresenter.getIntegralDetailsData(mAdapter.getMaxId(),"20");
        }
    }

    @Override
    public void showLoading() {
      mPdEmptyView.setShowLoading(true);
      mPdEmptyView.setLoadingMode();
    }

    @Override
    public void hideLoading() {
       // Both the refresh and the load-more animations are stopped because this callback does not
       // say which request finished.
       mPdEmptyView.release();
       rv_detials.refreshAnimateComplete();
       rv_detials.loadMoreAnimateComplete();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message text is ignored: with at least one row shown only a short toast appears,
        // otherwise the empty view switches to error mode with a retry handler.
        if (mAdapter.getData().size() > 0) {
            // 已有数据时只提示网络不佳
            ToastUtils.showShort(this, "网络不佳，请稍后再试");
        } else {
            mPdEmptyView.setErrorMode(0);
            mPdEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();
                    // The loading state shows at once, but the retry request is posted through the
                    // shared main-thread handler and starts 500 ms after the tap.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshDataFromNet();
                        }
                    }, 500);
                }
            });

        }
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }
}
