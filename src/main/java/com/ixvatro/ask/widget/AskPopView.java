/*
 * Shows an XPopup partial-shadow popup holding a vertical list of AskPopItem rows, and passes the
 * tapped row on to a listener. The caller supplies the rows with setListData and the listener with
 * setOnPopSelectedListener; onCreate then builds the RecyclerView, its adapter and the row
 * dividers. Rows reach the adapter only inside onCreate, so setListData has to run before the
 * popup is first created. The listener, by contrast, is read at tap time and may be set at any
 * point.
 */
package com.ixvatro.ask.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixvatro.android.style.StyleManager;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskPopItem;
import com.ixvatro.ask.mvp.ui.adapter.AskPopAdapter;
import com.ixvatro.commonview.widget.recycler.YourDivider;

import java.util.ArrayList;

public class AskPopView extends PartShadowPopupView {

    private RecyclerView recyclerView;
    private AskPopAdapter askDomainAdapter;
    private AskPopAdapter.OnPopSelectedListener onPopSelectedListener;
    private ArrayList<AskPopItem> listData;

    public AskPopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ask_reply_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        askDomainAdapter = new AskPopAdapter(getContext());
        // Hands the current list reference to the adapter once; a later setListData replaces only
        // this field and does not reach the adapter.
        askDomainAdapter.setData(listData);
        askDomainAdapter.setOnPopSelectedListener(new AskPopAdapter.OnPopSelectedListener() {
            @Override
            public void onDomainSelected(AskPopItem item) {
                // The outer listener is looked up on each tap, so while it is null a selection is
                // simply ignored.
                if (onPopSelectedListener != null) {
                    //选择了 领域
                    onPopSelectedListener.onDomainSelected(item);
                }
            }
        });
        recyclerView.setAdapter(askDomainAdapter);
        RecyclerView.ItemDecoration dividerLine = new YourDivider.Builder(getContext(),LinearLayoutManager.VERTICAL)
                .setHeight(1)
                .setColor(ContextCompat.getColor(getContext(),R.color.default_line))
                .setMarginLeftRight(15)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int childCount, int parentPosition) {
                        // Suppresses the divider under the last row only, e.g. with 4 items
                        // position 3 gets none and positions 0 to 2 get one each.
                        if (position == askDomainAdapter.getItemCount() - 1) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }).build();
        recyclerView.addItemDecoration(dividerLine);
        // Applies StyleManager's styling to the window of the dialog inherited from the popup base
        // class, which hosts this view.
        StyleManager.setStyle(dialog.getWindow());
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup height at 280 dp converted to pixels, so a long list cannot make the
        // popup grow past that height.
        return DeviceParameter.dip2px(getContext(), 280);
    }

    public void setOnPopSelectedListener(AskPopAdapter.OnPopSelectedListener onPopSelectedListener) {
        this.onPopSelectedListener = onPopSelectedListener;
    }

    @Override
    public int getAnimationDuration() {
        return super.getAnimationDuration();
    }

    public void setListData(ArrayList<AskPopItem> listData) {
        this.listData = listData;
    }
}
