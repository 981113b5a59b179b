/*
 * Shows progress items as pages of up to four rows that a view flipper cycles through, plus a More
 * button that opens the full progress list. setView splits the items into pages; the flipper's
 * listener builds a RecyclerView with an AskProgressAdapter for each page and loads the page for
 * the index being shown. The current page index is kept on the first item's hotCurrentIndex so a
 * rebind resumes there. Recycling the row stops the loop.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskProgressData;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.CusTomViewFlipper2;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;

/**
 * 进度列表
 *
 */
public class BaseTypeAskMultiProgressViewHolder extends BaseViewHolder<ArrayList<AskProgressData>> {
    public static final int LAYOUT_ID = R.layout.ask_item_multi_progress;
    private Context mContext;
    private AskProgressData askProgressData;
    public CusTomViewFlipper2 mVfLoop;
    /**
     * Cleared and refilled on each non-empty bind; page callbacks read it by index.
     */
    private ArrayList<ArrayList<AskProgressData>> askList = new ArrayList<>();

    private View mMore;

    public BaseTypeAskMultiProgressViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
    }

    public static BaseTypeAskMultiProgressViewHolder newInstance(Context context, ViewGroup parent) {
        BaseTypeAskMultiProgressViewHolder holder = new BaseTypeAskMultiProgressViewHolder(BaseTypeAskMultiProgressViewHolder.getLayoutView(context, parent, LAYOUT_ID), context);
        return holder;
    }

    @Override
    public void initView(View itemView) {
        mVfLoop = itemView.findViewById(R.id.vf_loop);
        // Looked up through the holder's findViewById, unlike mVfLoop, which searches itemView
        // directly.
        mMore=findViewById(R.id.more);
    }

    @Override
    public void setView(ArrayList<AskProgressData> items, int position, Context context) {
        // For an empty or missing list the flipper is left untouched, but the More button below is
        // still wired.
        if (!CheckUtils.isEmptyList(items)) {
            askList.clear();
            int size = items.size();
            ArrayList<AskProgressData> tepData = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                tepData.add(items.get(i));
                // Closes a page every fourth item or at the last one; for example 9 items give
                // pages of 4, 4 and 1.
                if ((i + 1) % 4 == 0 || (i + 1) == size) {//每4个item
                    askList.add(tepData);
                    tepData = new ArrayList<>();
                }
            }
            // The first item holds the shown page index for the whole group.
            askProgressData = items.get(0);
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
                    // A new RecyclerView per page; taking away touch focus keeps it from grabbing
                    // focus inside the outer list.
                    RecyclerView rv= (RecyclerView) getLayoutView(mContext, R.layout.ask_item_progress_vp);
                    rv.setLayoutManager(new LinearLayoutManager(mContext));
                    rv.setAdapter(new AskProgressAdapter(mContext));
                    rv.addItemDecoration(getDivider());
                    rv.setFocusableInTouchMode(false);
                    rv.requestFocus();
                    return rv;
                }

                @Override
                public void onSelectView(View view, int index, Object item) {
                    // Saved so the next setView starts from this page.
                    askProgressData.hotCurrentIndex=index;
                    // The cast relies on onGetLoopView having set an AskProgressAdapter on a
                    // RecyclerView.
                    AskProgressAdapter adapter= (AskProgressAdapter) ((RecyclerView)view).getAdapter();
                    // Uses the one-argument setNewData, so no Page is stored and that adapter's
                    // getNexId returns an empty string.
                    adapter.setNewData(askList.get(index));
                }
            });


            // Resumes at the saved page; 5000 is passed as the flipper's timing argument.
            mVfLoop.setData(askList, askProgressData.hotCurrentIndex, 5000);
        }
        // NoDoubleClickListener is used here, unlike the plain click listeners on the other rows.
        mMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                RouterHelper.open(mContext,"/ask/progress_list");
            }
        });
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
                        // Never skips a divider, so a line is also drawn under the last row of
                        // each page.
                        return false;
                    }
                }).build();
    }
}
