/*
 * Shows a pull-to-refresh list of the user's question progress, loaded page by page through the
 * injected presenter. initView wires the recycler view, the adapter and an empty view, and
 * initData starts the first refresh. The list calls refreshDataFromNet and loadMoreDataFromNet
 * through SimpleRecyclerListener. The presenter answers through onGetListResult,
 * onGetMoreListResult, showMessage and hideLoading, which switch the shared empty view between
 * loading, empty and error modes.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskProgressResult;
import com.ixvatro.ask.di.component.DaggerAskProgressComponent;
import com.ixvatro.ask.mvp.contract.AskProgressContract;
import com.ixvatro.ask.mvp.presenter.AskProgressPresenter;
import com.ixvatro.ask.mvp.ui.adapter.AskProgressAdapter;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;

@Route(path = "/ask/progress_list")
public class AskProgressActivity extends BaseToolBarActivity<AskProgressPresenter>
        implements AskProgressContract.View, SimpleRecyclerListener {

    /**
     * Wrapper view that holds the RecyclerView and drives the refresh and load-more callbacks.
     */
    private SimpleRecyclerView mList;
    private AskProgressAdapter mAskProgressAdapter;
    /**
     * One empty view is shared by the adapter and the callbacks, which switch it between loading,
     * empty and error states.
     */
    private PDEmptyView mPDEmptyView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAskProgressComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_progress;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
    }

    @Override
    public void initView(@Nullable Bundle bundle) {

        mList = (SimpleRecyclerView) findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.getRecyclerView().setLayoutManager(linearLayoutManager);
        mList.getRecyclerView().addItemDecoration(getDivider());
        mAskProgressAdapter = new AskProgressAdapter(mContext);
        mPDEmptyView = PDEmptyView.createView(mContext);
        // Starts in loading mode so the list shows a spinner, not an empty message, before the
        // first response.
        mPDEmptyView.setLoadingMode();
        // Tapping the empty view, for example after an error, runs the same first-page reload as a
        // pull.
        mPDEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshDataFromNet();
            }
        });
        mAskProgressAdapter.setEmptyView(mPDEmptyView);
        // PULL_FROM_START enables pull-down refresh, and this activity receives the list's data
        // callbacks as the listener.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(mAskProgressAdapter)
                .listener(this)
                .mode(SimpleRecyclerMode.PULL_FROM_START)
                .build();
        mList.setConfig(config);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        mList.autoRefresh(200);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message text is ignored: every failure shows the error state and the same
        // network-error toast.
        mPDEmptyView.setErrorMode();
        ToastUtils.showShort(mContext, R.string.net_error_message);
    }

    @Override
    public void refreshDataFromNet() {
        mPDEmptyView.setLoadingMode();
        // The presenter is injected by the Dagger component, and this guard skips the request if
        // it is not set.
        if (mPresenter != null) {
            // An empty first argument requests the first page; "20" is the second argument here
            // and in load-more.
            mPresenter.getList("", "20");
        }

    }

    @Override
    public void loadMoreDataFromNet() {
        if (mPresenter != null) {
            // The adapter supplies the id to continue from, taken from the data it already holds.
            mPresenter.getList(mAskProgressAdapter.getNexId(), "20");
        }

    }

    @Override
    public void onGetListResult(AskProgressResult result) {
        // Switches to empty mode before checking the result, so a response with no OK status
        // leaves the empty message showing, not the spinner.
        mPDEmptyView.setEmptyMode();
        if (ResultUtil.isOK(result)) {
            mList.setNoMoreData(true);
            // Replaces the adapter's contents with the first page, where load-more appends
            // instead.
            mAskProgressAdapter.setNewData(result.getData(), result.getPage());
        }
    }

    @Override
    public void onGetMoreListResult(AskProgressResult result) {
        if (ResultUtil.isOK(result)) {
            // A result that is not OK is dropped without a message, and existing rows stay as they
            // are.
            mAskProgressAdapter.addData(result.getData(), result.getPage());
        }
    }

    @Override
    public void hideLoading() {
        // Ends the pull-refresh animation once the presenter has finished a request.
        mList.refreshAnimateComplete();
    }

    /**
     * Divider with height 1 and left and right margins of 15. The callback returns false for every
     * position, so no item is excluded.
     */
    public RecyclerView.ItemDecoration getDivider() {
        return new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int itemCount, int viewType) {
                        return false;
                    }
                })
                .build();
    }
}
