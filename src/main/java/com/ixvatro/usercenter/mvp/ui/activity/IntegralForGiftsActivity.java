/*
 * Shows the user's points, looked up by UserManager's open id, above a two-column, pageable grid
 * of gifts. Injection supplies mPresenter, and initView makes this activity the grid's refresh and
 * load-more listener. initData fires the points request and the first page. The presenter answers
 * through onMyPointsData, through onIntegralForGiftsData, which replaces the list, and through
 * onIntegralForMoreGiftsData, which appends to it. Paging is by cursor: an empty cursor asks for
 * the first page, and later pages pass the adapter's max id, 20 items at a time.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.di.component.DaggerIntegralForGiftsComponent;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.IntegralForGiftsContract;
import com.ixvatro.usercenter.mvp.presenter.IntegralForGiftsPresenter;
import com.ixvatro.usercenter.mvp.ui.adapter.IntegralForGiftsAdapter;

/**
 * 积分兑换礼品: the user's points above the gifts, two a row, paged like the points details; a
 * gift opens /usercenter/IntegralExchange (GiftsHolder).
 */
@Route(path = "/usercenter/IntegralForGifts")
public class IntegralForGiftsActivity extends BaseToolBarActivity<IntegralForGiftsPresenter> implements IntegralForGiftsContract.View, SimpleRecyclerListener {

    private IntegralForGiftsAdapter mAdapter;
    private PDEmptyView mPdEmptyView;
    private SimpleRecyclerView rv_gifts;
    private TextView mTvPoints;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerIntegralForGiftsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_for_gifts;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mPdEmptyView = findViewById(R.id.empty);
        mTvPoints = findViewById(R.id.tv_points);
        rv_gifts = findViewById(R.id.rv_gifts);
        // Two columns, so a page of 20 gifts fills ten rows.
        rv_gifts.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new IntegralForGiftsAdapter(this, null);
        // BOTH turns on pull-to-refresh and load-more. Since the listener is this activity, those
        // gestures call refreshDataFromNet and loadMoreDataFromNet.
        rv_gifts.setConfig(new SimpleRecyclerConfig.Builder().mode(SimpleRecyclerMode.BOTH)
                .noMoreDataText("已显示全部内容")
                .adapter(mAdapter)
                .listener(this)
                .build());
        rv_gifts.getRecyclerView().setAdapter(mAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The two requests are independent: either answer may come first, and each updates only
        // its own view.
        mPresenter.getMyPoints(UserManager.getOpenId(this));
        refreshDataFromNet();
    }

    @Override
    public void onIntegralForGiftsData(IntegralForGiftsData data) {
        if (ResultUtil.isOK(data)) {
            mAdapter.setData(data.getItem(), data.getPage());
            // A refresh always rewrites the no-more flag, so a list that had reached its end can
            // load more again after a pull-down.
            rv_gifts.setNoMoreData(!data.isMore());
        }
    }

    @Override
    public void onIntegralForMoreGiftsData(IntegralForGiftsData data) {
        if (ResultUtil.isOK(data)) {
            mAdapter.addMoreData(data.getItem(), data.getPage());
            // Load-more only ever sets the flag; clearing it is left to a refresh.
            if (!data.isMore()) {
                rv_gifts.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onMyPointsData(MyPointsData data) {
        // A missing body or item leaves the previous points text in place.
        if (data != null && data.getItem() != null) {
            mTvPoints.setText(data.getItem().getScore());
        }
    }

    @Override
    public void refreshDataFromNet() {
        mPresenter.getGiftsData("", "20");
    }

    @Override
    public void loadMoreDataFromNet() {
        mPresenter.getGiftsData(mAdapter.getMaxId(), "20");
    }

    @Override
    public void showLoading() {
        mPdEmptyView.setShowLoading(true);
        mPdEmptyView.setLoadingMode();
    }

    @Override
    public void hideLoading() {
        // Both animations are stopped because hideLoading does not know whether a refresh or a
        // load-more was running.
        mPdEmptyView.release();
        rv_gifts.refreshAnimateComplete();
        rv_gifts.loadMoreAnimateComplete();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The presenter's message is ignored; the user always sees the same poor-network toast.
        ToastUtils.showShort(this, "网络不佳，请稍后再试");
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
    }
}
