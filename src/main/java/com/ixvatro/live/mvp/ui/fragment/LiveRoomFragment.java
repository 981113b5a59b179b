/*
 * Shows the live feed newest-first through LiveRoomAdapter. refreshDataFromNet loads the first
 * page with cursor "1" and replaces the list, loadMoreDataFromNet appends the page after the
 * adapter's cursor, and fetchData polls every 10 s for entries newer than the adapter's preTime,
 * merging them at the head through appendTopData. Polling stops while the first page loads and
 * restarts one interval after its response. A status other than "2" stops polling and calls
 * updateComplete on the host LiveRoomActivity. Article id and title come from the fragment
 * arguments.
 */
package com.ixvatro.live.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.live.R;
import com.ixvatro.live.bean.LiveRoomResult;
import com.ixvatro.live.common.LiveApiService;
import com.ixvatro.live.mvp.ui.activity.LiveRoomActivity;
import com.ixvatro.live.mvp.ui.adapter.LiveRoomAdapter;

import io.reactivex.Observable;

public class LiveRoomFragment extends BasePolingFragment implements SimpleRecyclerListener {
    private LiveRoomAdapter mAdapter;
    private SimpleRecyclerView mSimpleRecyclerView;

    private String articleId;
    private String title;
    private PDEmptyView pdEmptyView;
    /**
     * Milliseconds, so 10 s between polls.
     */
    private int POLLING_TIME = 10000;

    @Override
    public void initView(View view) {
        pdEmptyView = PDEmptyView.createView(mContext);
        pdEmptyView.setLoadingMode();
        pdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view reloads the first page.
                refreshDataFromNet();
            }
        });
        mSimpleRecyclerView = view.findViewById(R.id.simpleRecyclerView);
        mAdapter = new LiveRoomAdapter(mContext, null);
        // Holders copy this RecyclerView when created, so it is set before the adapter is
        // attached.
        mAdapter.setRecyclerView(mSimpleRecyclerView.getRecyclerView());
        mAdapter.setEmptyView(pdEmptyView);
        pdEmptyView.setLoadingMode();
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder().adapter(mAdapter)
                .mode(SimpleRecyclerMode.PULL_FROM_START).listener(this).build();
        mSimpleRecyclerView.setConfig(config);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        articleId = arguments.getString("articleId");
        title = arguments.getString("title");
        // Set before the first load so every created holder receives the title.
        mAdapter.setTitle(title);
        refreshDataFromNet();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void fetchData() {
        String preTime = mAdapter.getPreTime();
        if (TextUtils.isEmpty(preTime)) {
            // An empty or null preTime is sent as "0".
            preTime = "0";
        }
        Api.getDefault(LiveApiService.class).getNewLiveRoom(articleId, preTime)
                .compose(RxSchedulers.io_Main()).compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new RxObserver<LiveRoomResult>() {
                    @Override
                    public void onNext(LiveRoomResult result) {
                        if (ResultUtil.isOK(result)) {
                            String time = "0";
                            if (result.getStatus() != null) {
                                time = result.getStatus().getTime();
                            }
                            // appendTopData returns early on an empty list, so a poll with no new
                            // entries leaves preTime unchanged and the same time is sent again.
                            mAdapter.appendTopData(result.getData(), time);
                            if (result.getStatus() != null) {
                                // Ending polling here also tells the host activity; the cast
                                // requires the fragment to be hosted by LiveRoomActivity, and a
                                // missing status keeps polling.
                                if (!result.getStatus().getStatus().equals("2")) {
                                    stopPolling();
                                    ((LiveRoomActivity) mContext).updateComplete();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errId) {

                    }
                });
    }

    @Override
    public long getPolingTime() {
        return POLLING_TIME;
    }

    @Override
    public void refreshDataFromNet() {
        // Stops polling so a poll cannot merge into the list that is about to be replaced.
        stopPolling();
        // Cursor "1" requests the first page, whereas paging sends the adapter's stored cursor.
        getData("1").subscribe(new RxObserver<LiveRoomResult>() {
            @Override
            public void onNext(LiveRoomResult result) {
                mSimpleRecyclerView.refreshAnimateComplete();
                if (ResultUtil.isOK(result)) {
                    String time = "0";
                    if (result.getStatus() != null) {
                        time = result.getStatus().getTime();
                    }
                    // An empty result is ignored by setLiveData, keeping the previous rows, page
                    // and preTime.
                    mAdapter.setLiveData(result.getData(), result.getPage(), time);
                    mSimpleRecyclerView.setNoMoreData(!result.isMore());
                }
                if (result.isMore()) {
                    mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.BOTH);
                } else {
                    mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
                }
                // Polling restarts after any response, even one that is not OK, but stays stopped
                // after an error.
                startDelayPolling();
                // The empty view keeps its loading look for 500 ms after the response before
                // switching to empty mode.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pdEmptyView.setEmptyMode();
                    }
                }, 500);
            }

            @Override
            public void onError(int errId) {
                mSimpleRecyclerView.refreshAnimateComplete();
            }
        });
    }

    @Override
    public void loadMoreDataFromNet() {
        // The cursor is an empty string if no page has been stored yet.
        getData(mAdapter.getNextId()).subscribe(new RxObserver<LiveRoomResult>() {
            @Override
            public void onNext(LiveRoomResult result) {
                mSimpleRecyclerView.loadMoreAnimateComplete();
                if (ResultUtil.isOK(result)) {
                    // Also moves the adapter's cursor to the returned page.
                    mAdapter.addMoreLiveData(result.getData(), result.getPage());
                }
                if (result.isMore()) {
                    mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.BOTH);
                } else {
                    mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
                }
            }

            @Override
            public void onError(int errId) {
                mSimpleRecyclerView.loadMoreAnimateComplete();
            }
        });
    }

    private Observable<LiveRoomResult> getData(String nextId) {
        // Shared by both loads; only nextId differs, the last argument is fixed, and the request
        // is bound to this fragment's lifecycle.
        return Api.getDefault(LiveApiService.class)
                .getLiveRoom(articleId, nextId, "20")
                .compose(RxSchedulers.io_Main()).compose(RxLifecycleUtils.bindToLifecycle(this));
    }
}
