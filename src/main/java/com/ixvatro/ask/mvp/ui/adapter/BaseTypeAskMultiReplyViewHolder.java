/*
 * Binds a list of reply items into a nested vertical list inside one row, with a link to the full
 * reply list and a refresh control that replaces the rows with a random set from the server.
 * initView builds the nested list with its own adapter and divider. setView then hands the row's
 * list to that adapter and wires both click handlers. On refresh the request goes through the
 * shared Api client, and a successful result overwrites both the bound list and the adapter data,
 * so a later rebind of the same item shows the refreshed rows.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskListResult;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;

/**
 * 多条回复View
 */
public class BaseTypeAskMultiReplyViewHolder extends BaseViewHolder<ArrayList<AskNewsData>> {

    public static final int LAYOUT_ID = R.layout.ask_item_multi_comment;

    private TextView mMore;
    private RecyclerView mRecyclerView;
    private AskReplyAdapter adapter;
    private View mRefresh;

    /**
     * Private, so instances come only from newInstance, which inflates LAYOUT_ID against the given
     * parent.
     */
    private BaseTypeAskMultiReplyViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeAskMultiReplyViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeAskMultiReplyViewHolder(getLayoutView(context,parent,LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mMore = findViewById(R.id.more);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefresh = findViewById(R.id.refresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The divider comes from getDivider below, which decides per row whether a line is drawn.
        mRecyclerView.addItemDecoration(getDivider(itemView.getContext()));
        adapter = new AskReplyAdapter(itemView.getContext());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
    }

    @Override
    public void setView(ArrayList<AskNewsData> list, int pos, Context context) {
        // The adapter receives the same list instance that the refresh handler later clears and
        // refills.
        adapter.setNewData(list);
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The reply list screen opens with isMessage false and isLatest true and no id or
                // title, unlike the progress row, which passes both.
                bundle.putBoolean("isMessage", false);
                bundle.putBoolean("isLatest", true);
                RouterHelper.open(context,"/ask/reply_list",bundle);
            }
        });
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the request finishes so repeated taps can't start overlapping
                // requests; onNext and onError both turn it back on.
                mRefresh.setEnabled(false);
                Api.getDefault(AskApiService.class).getRandomList(getOpenId(context))
                        .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<AskListResult>() {
                    @Override
                    public void onNext(AskListResult result) {
                        mRefresh.setEnabled(true);
                        // A result that fails ResultUtil.isOK leaves the rows unchanged and shows
                        // no message; only onError shows the network toast.
                        if (ResultUtil.isOK(result)) {
                            // Clearing and refilling the list passed to setView, instead of
                            // swapping it, keeps the caller's item in step with what the adapter
                            // shows.
                            list.clear();
                            list.addAll(result.getData());
                            adapter.setNewData(result.getData());
                        }
                    }

                    @Override
                    public void onError(int errCode) {
                        mRefresh.setEnabled(true);
                        ToastUtils.showShort(context,R.string.net_error_message);
                    }
                });
            }
        });

    }

    /**
     * Asks the user module, through the router, for the open id. A null answer becomes an empty
     * string, and any non-null answer must be a String or the cast throws ClassCastException.
     */
    private String getOpenId(Context context) {
        Object object = RouterDataManager.doUserMethod(context, "getOpenId", null);
        String openId = "";
        if (object != null) {
            openId = (String) object;
        }
        return openId;
    }

    /**
     * Builds a divider 1 unit high, inset 15 on each side. OnNoDivider returns true, suppressing
     * the line, when position equals itemCount or the view type is 273 or 1365, and returns false
     * for every other row.
     */
    public RecyclerView.ItemDecoration getDivider(Context context) {
        return new YourDivider.Builder(context, RecyclerView.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int viewType, int itemCount) {
                        if (position == itemCount ||
                                273 == viewType ||
                                1365 == viewType){
                            return true;
                        }
                        return false;
                    }
                })
                .build();
    }

}
