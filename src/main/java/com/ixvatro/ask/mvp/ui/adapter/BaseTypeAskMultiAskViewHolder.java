/*
 * Shows a group of ask items as pages of up to five rows that a view flipper cycles through.
 * setView splits the items into pages, and the flipper's listener builds one RecyclerView per page
 * with an AskListAdapter and fills it with the page for the index being shown. The current page
 * index is stored on the group's first item so a rebind resumes there, and recycling the row stops
 * the loop.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.CusTomViewFlipper2;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class BaseTypeAskMultiAskViewHolder extends BaseViewHolder<ArrayList<AskNewsData>> {
    public static final int LAYOUT_ID = R.layout.ask_item_multi_ask;
    private Context mContext;
    private AskNewsData askNewsData;
    public CusTomViewFlipper2 mVfLoop;
    /**
     * Rebuilt on every bind; the flipper callbacks read pages from it by index.
     */
    private ArrayList<ArrayList<AskNewsData>> askList = new ArrayList<>();

    public BaseTypeAskMultiAskViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
    }

    public static BaseTypeAskMultiAskViewHolder newInstance(Context context, ViewGroup parent) {
        BaseTypeAskMultiAskViewHolder holder = new BaseTypeAskMultiAskViewHolder(BaseTypeAskMultiAskViewHolder.getLayoutView(context, parent, LAYOUT_ID), context);
        return holder;
    }

    @Override
    public void initView(View itemView) {
        mVfLoop = itemView.findViewById(R.id.vf_loop);
    }

    @Override
    public void setView(ArrayList<AskNewsData> items, int position, Context context) {
        // An empty or missing list returns before clearing, so the previous pages and listener
        // stay in place.
        if (CheckUtils.isEmptyList(items)) return;
        askList.clear();
        int size = items.size();
        ArrayList<AskNewsData> tepData = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            tepData.add(items.get(i));
            // Closes a page every fifth item or at the last one; for example 12 items give pages
            // of 5, 5 and 2.
            if ((i + 1) % 5 == 0 || (i + 1) == size) {//每5个item
                askList.add(tepData);
                tepData = new ArrayList<>();
            }
        }
        // The first item carries hotIndex for the whole group.
        askNewsData = items.get(0);
        mVfLoop.setOnViewListener(new CusTomViewFlipper2.OnViewListener() {
            @Override
            public void onViewResume() {
                mVfLoop.startLoop();
            }

            @Override
            public void onViewOnPause() {
                mVfLoop.stopLoop();
            }

            @Override
            public View onGetLoopView() {
                // Each page view is a new RecyclerView; setFocusableInTouchMode(false) with
                // requestFocus keeps touch from giving it focus.
                RecyclerView rv= (RecyclerView) getLayoutView(mContext, R.layout.ask_item_ask_loop);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setAdapter(new AskListAdapter(mContext,false,true));
                rv.addItemDecoration(getDivider());
                rv.setFocusableInTouchMode(false);
                rv.requestFocus();
                return rv;
            }

            @Override
            public void onSelectView(View view, int index, Object item) {
                // Records the page so the next setView passes it back as the start index.
                askNewsData.hotIndex=index;
                // The cast relies on onGetLoopView returning a RecyclerView holding an
                // AskListAdapter.
                AskListAdapter adapter= (AskListAdapter) ((RecyclerView)view).getAdapter();
                adapter.setNewData(askList.get(index));
            }
        });


        // Starts on the saved page; 10000 is passed as the flipper's timing argument.
        mVfLoop.setData(askList, askNewsData.hotIndex, 10000);

    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (mVfLoop != null) {
            mVfLoop.stopLoop();
        }
    }

    public RecyclerView.ItemDecoration getDivider() {
        return new YourDivider.Builder(mContext, RecyclerView.VERTICAL)
                .setHeight(1).setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int dividerType, int itemViewDividerType) {
                        // Leaves out the divider after the last row, so only gaps between rows get
                        // a line.
                        return position == adapter.getItemCount() - 1;
                    }
                }).build();
    }
}
