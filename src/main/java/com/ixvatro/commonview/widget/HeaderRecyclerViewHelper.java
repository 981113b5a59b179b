/*
 * Snaps a list whose first item is a header when the finger lifts. addHelper installs a touch
 * listener that forwards events to OnTouch. Only while the first item is visible and the refresh
 * layout is not refreshing does OnTouch estimate the scroll offset with getScollYDistance. It then
 * smooth-scrolls either to hide the header fully or back to the top, depending on a 30dp
 * threshold.
 */
package com.ixvatro.commonview.widget;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class HeaderRecyclerViewHelper {

    private View header;  //列表头部控件
    private RecyclerView recyclerView; //展示的列表
    private LinearLayoutManager layoutManager; //RecyclerView的Layou管理者
    private SimpleRecyclerView mPDRecyclerView;
    /**
     * Set to 30dp in pixels in the constructor; an offset above this on release hides the header,
     * and anything at or below it snaps back to the top.
     */
    private int min_distance; //出发上滑隐藏头布局的最小距离

    /**
     * @param header 头布局
     * @param recyclerView 展示的数据列表
     * @param mPDRecyclerView 展示数据列表的控制者
     */
    public HeaderRecyclerViewHelper(View header, RecyclerView recyclerView , SimpleRecyclerView mPDRecyclerView){
        this.header = header;
        this.recyclerView = recyclerView;
        // Requires a LinearLayoutManager already set on the list; any other manager makes this
        // cast throw.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.mPDRecyclerView = mPDRecyclerView;
        min_distance = DeviceParameter.dip2px(recyclerView.getContext(), 30);
    }

    private void OnTouch(MotionEvent event){
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (recyclerView == null || header == null || mPDRecyclerView == null || params == null) return;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: //手指抬起时
                    // Position 0 means the header item is still at least partly on screen; no snap
                    // is made while the refresh layout is refreshing.
                    if (layoutManager.findFirstVisibleItemPosition() == 0 && mPDRecyclerView.getSmartRefreshLayout().getState() != RefreshState.Refreshing) {
                        if (getScollYDistance() > min_distance) {
                            // Example: header 300px, threshold 90px (30dp at density 3), offset
                            // 100px: the list scrolls by 200px and rests with the header just
                            // hidden; at an offset of 60px it scrolls by -60px back to the top.
                            // The post queues the scroll to run after the current touch event is
                            // handled.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView.smoothScrollBy(0, header.getHeight() - getScollYDistance());
                                }
                            });
                        } else {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView.smoothScrollBy(0,  - getScollYDistance());
                                }
                            });
                        }
                    }
                break;
        }
    }

    public void addHelper(){
        if(recyclerView == null || header == null || mPDRecyclerView == null)return;
        recyclerView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                OnTouch(event);
                // Returning false leaves the event unconsumed, so the list still scrolls normally.
                return false;
            }
        });
    }

    /**
     * Computes the first visible item's index times its height, minus its top, which is negative
     * once scrolled; every earlier item is counted at that item's height. Example: position 0 with
     * top -120 gives 120. Returns 0 when no view is laid out at that position.
     */
    public int getScollYDistance() {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if(firstVisiableChildView != null){
            int itemHeight = firstVisiableChildView.getHeight();
            return (position) * itemHeight - firstVisiableChildView.getTop();
        }
        return 0;
    }

    /**
     * Targets the same resting point as the long-drag branch: the header scrolled just out of
     * view.
     */
    public void smoothTop(){
        recyclerView.smoothScrollBy(0,header.getHeight() - getScollYDistance());
    }


}
