/*
 * Shows a chat room list that scrolls to its end as items arrive. loadMoreDataFromNet fetches the
 * first page with an empty cursor, refreshDataFromNet fetches the page after the adapter's cursor,
 * and fetchData polls every 30 s for entries newer than the adapter's preTime. Polling stops while
 * a first page loads and restarts one interval after its response; a status other than "2" stops
 * it. Tapping a row sends that item, serialised with Gson, to the router's comment method, and
 * appendTmpData appends a locally supplied item.
 */
package com.ixvatro.live.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.live.R;
import com.ixvatro.live.bean.LiveRoomData;
import com.ixvatro.live.bean.LiveRoomResult;
import com.ixvatro.live.common.LiveApiService;
import com.ixvatro.live.mvp.ui.activity.LiveRoomActivity;
import com.ixvatro.live.mvp.ui.adapter.ChatRoomAdapter;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.Observable;

import java.util.HashMap;

public class ChatRoomFragment extends BasePolingFragment implements SimpleRecyclerListener {
    private ChatRoomAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SimpleRecyclerView mSimpleRecyclerView;
    private LinearLayoutManager layoutManager;

    private String articleId;
    private PDEmptyView pdEmptyView;
    /**
     * Milliseconds, so 30 s between polls.
     */
    private int POLLING_TIME = 30000;

    @Override
    public void initView(View view) {
        pdEmptyView = PDEmptyView.createView(mContext);
        pdEmptyView.setLoadingMode();
        pdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view reloads the first page.
                loadMoreDataFromNet();
            }
        });
        pdEmptyView.setEmptyMode();
        mSimpleRecyclerView = view.findViewById(R.id.simpleRecyclerView);
        mRecyclerView = mSimpleRecyclerView.getRecyclerView();
        mAdapter = new ChatRoomAdapter(mContext, null);
        mAdapter.setEmptyView(pdEmptyView);
        // Stays in loading mode until the first-page response switches it to empty mode.
        pdEmptyView.setLoadingMode();
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder().adapter(mAdapter)
                .mode(SimpleRecyclerMode.PULL_FROM_END).listener(this).build();
        mSimpleRecyclerView.setConfig(config);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.live_footer, null, false);
        mAdapter.setFooterView(view1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_room;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Needs arguments carrying articleId; every request and comment below sends it.
        articleId = arguments.getString("articleId");
        loadMoreDataFromNet();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When the host is LiveRoomActivity, its isPauseVideo flag is cleared before the
                // comment screen is opened.
                if (mContext instanceof LiveRoomActivity) {
                    ((LiveRoomActivity) mContext).isPauseVideo = false;
                }
                LiveRoomData item = (LiveRoomData) adapter.getData().get(position);
                comment(new Gson().toJson(item));
            }
        });
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    public void appendTmpData(String s) {
        // Expects JSON for one LiveRoomData; when it has image URLs the first becomes its single
        // image, then it is added after the last row.
        LiveRoomData liveRoomData = new Gson().fromJson(s, LiveRoomData.class);
        if (CheckUtils.isNoEmptyList(liveRoomData.getImageUrls())) {
            liveRoomData.setImage(liveRoomData.getImageUrls().get(0));
        }
        mAdapter.addData(mAdapter.getData().size(), liveRoomData);
        scrollBottom();
    }

    private void comment(String data) {
        // Marks the comment as a reply under system code "live" with an empty category, carrying
        // the tapped item's JSON.
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("sysCode", "live");
        params.put("categoryId", "");
        params.put("commentData", data);
        params.put("isReply", true);
        RouterDataManager.doCommentMethod(mContext, "comment", params);
    }

    @Override
    public void fetchData() {
        // An empty or null preTime is sent as "0".
        String preTime = mAdapter.getPreTime();
        if (TextUtils.isEmpty(preTime)) {
            preTime = "0";
        }
        Api.getDefault(LiveApiService.class).getNewChatRoom(articleId, preTime, "live")
                .compose(RxSchedulers.io_Main()).compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new RxObserver<LiveRoomResult>() {
                    @Override
                    public void onNext(LiveRoomResult result) {
                        if (ResultUtil.isOK(result)) {
                            // Defaults to "0" when the response has no status, and is passed to
                            // the adapter with the new items.
                            String time = "0";
                            if (result.getStatus() != null) {
                                time = result.getStatus().getTime();
                            }
                            if (result.getData() != null) {
                                mAdapter.appendTopData(result.getData(), time);
                                scrollBottom();
                            }
                            if (result.getStatus() != null) {
                                // Any status other than "2" stops polling, removing the run
                                // already queued; a missing status leaves polling running.
                                if (!"2".equals(result.getStatus().getStatus())) {
                                    stopPolling();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errId) {

                    }
                });
    }

    private void scrollBottom() {
        // Targets the position just past the last data item, moving the list to its end.
        layoutManager.scrollToPositionWithOffset(mAdapter.getData().size(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdapter.upDateOpenId();
    }

    @Override
    public long getPolingTime() {
        return POLLING_TIME;
    }

    @Override
    public void refreshDataFromNet() {
        // Appends the page after the adapter's cursor without touching polling; the mode becomes
        // BOTH while more pages remain, otherwise PULL_FROM_END.
        getData(mAdapter.getNextId()).subscribe(new RxObserver<LiveRoomResult>() {
            @Override
            public void onNext(LiveRoomResult result) {
                // Ends the refresh animation, as the error path does.
                mSimpleRecyclerView.refreshAnimateComplete();
                if (ResultUtil.isOK(result)) {
                    mAdapter.addMoreLiveData(result.getData(), result.getPage());
                }
                if (result.isMore()) {
                    mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.BOTH);
                } else {
                    mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
                }
            }

            @Override
            public void onError(int errId) {
                mSimpleRecyclerView.refreshAnimateComplete();
            }
        });
    }

    @Override
    public void loadMoreDataFromNet() {
        // Polling stops so a poll cannot merge into the list being replaced; it restarts one full
        // interval after any response, but stays stopped after an error.
        stopPolling();
        getData("").subscribe(new RxObserver<LiveRoomResult>() {
            @Override
            public void onNext(LiveRoomResult result) {
                mSimpleRecyclerView.loadMoreAnimateComplete();
                pdEmptyView.setEmptyMode();
                if (ResultUtil.isOK(result)) {
                    String time = "0";
                    if (result.getStatus() != null) {
                        time = result.getStatus().getTime();
                    }
                    mAdapter.setLiveData(result.getData(), result.getPage(), time);
                    // Scrolls only when there are rows to show.
                    if (mAdapter.getData().size() > 0) {
                        scrollBottom();
                    }
                }
                startDelayPolling();
                if (result.isMore()) {
                    mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.BOTH);
                } else {
                    mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
                }
            }

            @Override
            public void onError(int errId) {
                mSimpleRecyclerView.loadMoreAnimateComplete();
            }
        });

    }

    private Observable<LiveRoomResult> getData(String nextId) {
        // Shared by first-page and next-page loads; only nextId differs, the other arguments are
        // fixed, and the request is bound to this fragment's lifecycle.
        return Api.getDefault(LiveApiService.class)
                .getChatRoom(articleId, nextId, "live",
                        "0", "20")
                .compose(RxSchedulers.io_Main()).compose(RxLifecycleUtils.bindToLifecycle(this));
    }
}
