/*
 * Lists the current user's own asks in a paged SimpleRecyclerView backed by AskListAdapter.
 * initData fetches the user's open id through RouterDataManager and starts a refresh. Refreshes
 * request page "1", while load-more passes the adapter's getMaxId value. Both kinds of result
 * return through the single onGetMyAskListResult, so the isLoadMore flag, set just before each
 * request, decides whether the data replaces or extends the list. The empty view moves from
 * loading to empty on hideLoading and to error on showMessage, and a tap on it retries.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.MyAskListResult;
import com.ixvatro.ask.di.component.DaggerMyAskListComponent;
import com.ixvatro.ask.mvp.contract.MyAskListContract;
import com.ixvatro.ask.mvp.presenter.MyAskListPresenter;
import com.ixvatro.ask.mvp.ui.adapter.AskListAdapter;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.router.RouterDataManager;

@Route(path = "/ask/myask")
public class MyAskListActivity extends BaseToolBarActivity<MyAskListPresenter> implements MyAskListContract.View, SimpleRecyclerListener {

    /**
     * Open id of the current user, or an empty string when the lookup returns null.
     */
    private String userId;
    private AskListAdapter myAskAdapter;
    /**
     * Set by each request just before it is sent and read when the result arrives, to choose
     * between appending and replacing.
     */
    private boolean isLoadMore;
    private SimpleRecyclerView mList;
    private PDEmptyView pdEmptyView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMyAskListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ask_list;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mList = findViewById(R.id.list);
        myAskAdapter = new AskListAdapter(mContext, true, false);
        pdEmptyView = PDEmptyView.createView(mContext);
        pdEmptyView.setLoadingMode();
        // Tapping the empty view retries by starting a refresh.
        pdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.autoRefresh();
            }
        });
        myAskAdapter.setEmptyView(pdEmptyView);
        // Starts in BOTH mode, so load-more is possible before the first result sets the mode.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .listener(this)
                .noMoreDataText("已显示全部留言")
                .adapter(myAskAdapter)
                .mode(SimpleRecyclerMode.BOTH)
                .build();
        mList.setConfig(config);
        mList.getRecyclerView().addItemDecoration(getDivider());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without a presenter, the user id is never read and no refresh starts, so the empty view
        // stays in loading mode.
        if (mPresenter != null) {
            Object obj = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
            userId = obj != null ? (String) obj : "";
            mList.autoRefresh();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Any error switches the empty view to error mode; the message text is not used.
        pdEmptyView.setErrorMode();
    }

    @Override
    public void onGetMyAskListResult(MyAskListResult result) {
        MLog.s(result.toString());
        // Null data returns early and leaves the mode and the list unchanged.
        if (result.getData() == null) return;
        // The mode follows isMore before the isOK check, so it changes even for a non-OK result
        // that has data.
        if (result.isMore()) {
            mList.setRecyclerMode(SimpleRecyclerMode.BOTH);
            mList.setNoMoreData(false);
        } else {
            mList.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
            mList.setNoMoreData(true);
        }
        if (ResultUtil.isOK(result)) {
            // For example, after loadMoreDataFromNet sets isLoadMore to true, the page is
            // appended; after a refresh it replaces the groups.
            if (isLoadMore) {
                myAskAdapter.addMoreData(result.getData(), result.getPage());
            } else {
                myAskAdapter.setNewsGroups(result.getData(), result.getPage());
            }
        }

    }

    @Override
    public void refreshDataFromNet() {
        isLoadMore = false;
        mPresenter.getMyAskList(userId, "1");
    }

    @Override
    public void loadMoreDataFromNet() {
        isLoadMore = true;
        // The next request key comes from the adapter's getMaxId rather than from a page counter.
        mPresenter.getMyAskList(userId, myAskAdapter.getMaxId());
    }

    @Override
    public void hideLoading() {
        pdEmptyView.setEmptyMode();
        mList.refreshAnimateComplete();
        mList.loadMoreAnimateComplete();
    }

    public RecyclerView.ItemDecoration getDivider(){
        return new YourDivider.Builder(mContext, RecyclerView.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int viewType, int itemCount) {
                        // No divider after the final position or for items whose view type is 819.
                        return position == itemCount || 819 == viewType;
                    }
                })
                .build();
    }

}
