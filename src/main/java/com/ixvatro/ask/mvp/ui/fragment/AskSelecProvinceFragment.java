/*
 * Lets the user pick an area leader for a question. The presenter's getLocalLeader fills a
 * vertical list, and a tap records the leader's id and name in an AskSubmitInfo created with the
 * view. Submit then routes to "/ask/edit_step2" with that info under "data", the key
 * AskEditStep2Fragment reads from its activity's intent. Until a leader is chosen, submit only
 * shows a prompt.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskAreaLeader;
import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.di.component.DaggerAskSelecProvinceComponent;
import com.ixvatro.ask.mvp.contract.AskSelecProvinceContract;
import com.ixvatro.ask.mvp.presenter.AskSelecProvincePresenter;
import com.ixvatro.ask.mvp.ui.adapter.AskLeaderAdapter;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;

public class AskSelecProvinceFragment extends BaseToolBarFragment<AskSelecProvincePresenter> implements AskSelecProvinceContract.View {
    private RecyclerView mLeaderList;
    private TextView mSubmit;
    private AskSubmitInfo askSubmitInfo;
    private AskLeaderAdapter mLeaderAdapter;
    public static AskSelecProvinceFragment newInstance() {
        return new AskSelecProvinceFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerAskSelecProvinceComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initView(View view) {
        // A new info object is created each time the view is built; the submit check treats fid -1
        // as no leader chosen.
        askSubmitInfo = new AskSubmitInfo();
        mLeaderList = (RecyclerView) view.findViewById(R.id.list);
        mSubmit = (TextView)view.findViewById(R.id.submit);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mLeaderList.setLayoutManager(manager);
        // Each row gets a 10dp bottom gap and no other offset, so the last row gets one too.
        mLeaderList.addItemDecoration(new ItemDecoration());
        mLeaderAdapter = new AskLeaderAdapter(mContext);
        mLeaderList.setAdapter(mLeaderAdapter);
        // A later tap replaces the stored fid and name, so only the last choice is submitted.
        mLeaderAdapter.setOnLeaderSelectedListener(new AskLeaderAdapter.OnLeaderSelectedListener() {
            @Override
            public void onLeaderSelected(AskAreaLeader askAreaLeader) {
                askSubmitInfo.setFid(askAreaLeader.getId());
                askSubmitInfo.setGovermentStr(askAreaLeader.getName());
            }
        });
        // Clicks arrive through NoDoubleClickListener's onNoDoubleClick rather than onClick.
        mSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With no leader chosen, a "请选择" prompt is shown and nothing is routed.
                if(askSubmitInfo.getFid()==-1){
                    ToastUtils.showShort(mContext,"请选择");
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data",askSubmitInfo);
                    // Uses request code 3333; both router callbacks are empty, so a routing
                    // failure shows nothing.
                    RouterHelper.openForResult((Activity)mContext, "/ask/edit_step2", bundle,3333,null, new RouterCallBack() {
                        @Override
                        public void onRouterSuccess(String tag) {

                        }

                        @Override
                        public void onRouterFailed(Throwable throwable) {

                        }
                    });
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_selec_province;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Skips the request if injection has not supplied a presenter.
        if(this.mPresenter!=null){
            this.mPresenter.getLocalLeader();
        }
    }

    /**
     * Replaces the adapter rows with result.getData() as received; no ResultUtil.isOK check is
     * applied here.
     */
    public void onGetLocalLeader(AskAreaLeaderResult result){
        mLeaderAdapter.setData(result.getData());
    }
    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBar) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Presenter messages are discarded and nothing is shown to the user.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }
    /**
     * Adds a density-scaled 10dp gap below every list row and zero on the other three sides.
     */
    private class ItemDecoration extends RecyclerView.ItemDecoration{

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = DeviceParameter.dip2px(mContext,10);
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
