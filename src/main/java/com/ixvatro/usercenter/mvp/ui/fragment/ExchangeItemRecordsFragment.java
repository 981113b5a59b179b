/*
 * Lists the user's exchange records for one status, with pull-to-refresh and load-more. The status
 * is stored as an argument by newInstance and read in initView, which also sets up the
 * SimpleRecyclerView, the adapter, the divider and an empty view in loading mode.
 * SimpleRecyclerView calls refreshDataFromNet and loadMoreDataFromNet, which ask the injected
 * presenter for a page of 20. Results arrive through onExchangeLogData or onExchangeLogMoreData,
 * and hideLoading stops both animations. showMessage turns a failure into a toast or an error view
 * with retry. initView must run before initData, because autoRefresh uses the view that initView
 * finds.
 */
package com.ixvatro.usercenter.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.ExchangeLogData;
import com.ixvatro.usercenter.di.component.DaggerExchangeItemRecordsComponent;
import com.ixvatro.usercenter.mvp.contract.ExchangeItemRecordsContract;
import com.ixvatro.usercenter.mvp.presenter.ExchangeItemRecordsPresenter;
import com.ixvatro.usercenter.mvp.ui.adapter.ExchangeItemRecordsAdapter;

public class ExchangeItemRecordsFragment extends BaseToolBarFragment<ExchangeItemRecordsPresenter> implements ExchangeItemRecordsContract.View, SimpleRecyclerListener {

    /**
     * This filter is handed to the adapter and passed unchanged on every request.
     */
    private String status;
    private SimpleRecyclerView rv_records;
    private RecyclerView mRecycler;
    private ExchangeItemRecordsAdapter mAdapter;
    private PDEmptyView mEmptyView;

    /**
     * Keeping the status in the arguments bundle lets it survive fragment recreation, which a
     * constructor parameter would not.
     */
    public static ExchangeItemRecordsFragment newInstance(String status) {
        ExchangeItemRecordsFragment fragment = new ExchangeItemRecordsFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerExchangeItemRecordsComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_item_records;
    }

    @Override
    public void initView(View view) {
        // Without arguments, getArguments returns null and this line throws, so the fragment must
        // be created through newInstance or given a "status" argument.
        status = getArguments().getString("status");
        rv_records = view.findViewById(R.id.rv_records);
        // The adapter starts with null data; rows arrive later through setData or setNewData.
        mAdapter = new ExchangeItemRecordsAdapter(mContext, null, status);
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .mode(SimpleRecyclerMode.BOTH)
                .noMoreDataText("已显示全部内容")
                .adapter(mAdapter)
                .listener(this)
                .build();
        rv_records.setConfig(config);

        mRecycler = rv_records.getRecyclerView();
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.records_divider));
        mRecycler.addItemDecoration(itemDecoration);
        mRecycler.setAdapter(mAdapter);

        mEmptyView = new PDEmptyView(mContext);
        // The empty view stays in loading mode until the first response switches it to empty or
        // error mode.
        mEmptyView.setLoadingMode();
        mAdapter.setEmptyView(mEmptyView);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        rv_records.autoRefresh();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onExchangeLogData(ExchangeLogData data) {
        if (ResultUtil.isOK(data)) {
            // A successful response with a null or empty list removes the footers, clears the data
            // and switches the empty view to empty mode. The empty view is set on the adapter
            // again after setNewData(null).
            if (data.getItem() == null || data.getItem().size() == 0) {
                mAdapter.removeAllFooterView();
                mAdapter.setNewData(null);
                mEmptyView.setEmptyMode();
                mAdapter.setEmptyView(mEmptyView);
            } else {
                // isMore decides whether the footer shows the no-more-data text or keeps load-more
                // open.
                mAdapter.setData(data.getItem(), data.getPage());
                if (data.isMore()) {
                    rv_records.setNoMoreData(false);
                } else {
                    rv_records.setNoMoreData(true);
                }
            }
        }
    }

    @Override
    public void onExchangeLogMoreData(ExchangeLogData data) {
        // Responses that fail ResultUtil.isOK are ignored here. This path only ever sets no-more
        // and never clears it, so a later refresh with isMore true reopens loading.
        if (ResultUtil.isOK(data)) {
            mAdapter.addMoreData(data.getItem(), data.getPage());
            if (!data.isMore()) {
                rv_records.setNoMoreData(true);
            }
        }
    }

    @Override
    public void refreshDataFromNet() {
        if (mPresenter != null) {
            // The first argument is the start value: always "1" on refresh, and the adapter's
            // getMaxId on load-more. Both requests ask for "20" rows.
            mPresenter.getExchangeLog("1", "20", status);
        }
    }

    @Override
    public void loadMoreDataFromNet() {
        if (mPresenter != null) {
            mPresenter.getExchangeLog(mAdapter.getMaxId(), "20", status);
        }
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void hideLoading() {
        // Both animations are stopped, because either kind of request may be the one in progress.
        rv_records.refreshAnimateComplete();
        rv_records.loadMoreAnimateComplete();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The incoming message is not shown. If rows are already listed, a fixed toast appears.
        // Otherwise the empty view switches to error mode and offers a retry tap.
        if (mAdapter.getData().size() > 0) {
            ToastUtils.showShort(mContext, "网络不佳，请稍后再试");
        } else {
            mEmptyView.setErrorMode(0);
            mEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry waits 500 ms on the main handler, then calls autoRefresh, which runs
                    // refreshDataFromNet again.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rv_records.autoRefresh();
                        }
                    }, 500);

                }
            });
        }
    }
}
