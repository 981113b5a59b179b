/*
 * Second step of composing a question: it loads the category and domain lists through the
 * presenter, shows each in a three-column grid, and records the user's picks in the AskSubmitInfo
 * taken from the host activity's intent. initData reads that info and requests both lists.
 * onAskFiledResult and onAskDomainResult fill the adapters and reveal the content area. The
 * adapters' selection listeners write ids and names into the shared info object, and submit checks
 * both picks before routing onward with the info attached. The host must be a BaseViewActivity for
 * the loading indicators and an AskEditStep2Activity for the back button.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskDomain;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskField;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.di.component.DaggerAskEditStep2Component;
import com.ixvatro.ask.mvp.contract.AskEditStep2Contract;
import com.ixvatro.ask.mvp.presenter.AskEditStep2Presenter;
import com.ixvatro.ask.mvp.ui.activity.AskEditStep2Activity;
import com.ixvatro.ask.mvp.ui.adapter.AskDomainAdapter;
import com.ixvatro.ask.mvp.ui.adapter.AskFiledAdapter;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;

@Route(path="/ask/edit_step2_fragment")
public class AskEditStep2Fragment extends BaseViewFragment<AskEditStep2Presenter> implements AskEditStep2Contract.View{
    private RecyclerView mDomainRl;
    private RecyclerView mTypeRl;
    private View mBtnSubmit;
    private View mBack;
    private View mSContent;
    /**
     * Read in initData and shared by both selection listeners and submit, so it must be set before
     * any grid item is tapped.
     */
    private AskSubmitInfo askSubmitInfo;
    private AskDomainAdapter mAskDomainApter;
    /**
     * Holds the AskField rows from getAskFiled; its picks fill typeId and typeStr of the submit
     * info.
     */
    private AskFiledAdapter mAskTypeAdapter;
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter with this fragment as the view; initData calls mPresenter with no
        // null check, so this injection has to have run first.
        DaggerAskEditStep2Component //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_edit_step2;
    }

    @Override
    public void initView(View view) {
        mDomainRl = (RecyclerView)view.findViewById(R.id.domainRl);
        mTypeRl = (RecyclerView)view.findViewById(R.id.typeRl);
        mBtnSubmit = (View)view.findViewById(R.id.btn_submit);
        mBack  = (View)view.findViewById(R.id.back_icon);
        mSContent = (View)view.findViewById(R.id.scontent);
        // Each grid gets its own GridLayoutManager with span 3, which the modulo-3 arithmetic in
        // AskItemDecoration relies on; a LayoutManager can be attached to only one RecyclerView.
        GridLayoutManager manager = new GridLayoutManager(mContext,3);
        mDomainRl.setLayoutManager(manager);
        mDomainRl.addItemDecoration(new AskItemDecoration());
        mAskDomainApter = new AskDomainAdapter(mContext);
        mDomainRl.setAdapter(mAskDomainApter);
        GridLayoutManager manager1 = new GridLayoutManager(mContext,3);
        mTypeRl.setLayoutManager(manager1);
        mTypeRl.addItemDecoration(new AskItemDecoration());
        mAskTypeAdapter = new AskFiledAdapter(mContext);
        // Only the category adapter gets flag 1; the domain adapter keeps its default.
        mAskTypeAdapter.setFlag(1);
        mTypeRl.setAdapter(mAskTypeAdapter);
        View mMore = (View)view.findViewById(R.id.more);
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.open(mContext, "/ask/ask_help");
            }
        });
        // Tapping a domain stores its id and name; parseInt throws NumberFormatException if the id
        // string is not a decimal integer.
        mAskDomainApter.setOnDomainelectedListener(new AskDomainAdapter.OnDomainelectedListener() {
            @Override
            public void onDomainSelected(AskDomain askDomain) {
                askSubmitInfo.setDomainId(Integer.parseInt(askDomain.getId()));
                askSubmitInfo.setDomainStr(askDomain.getName());
                MLog.s("askinfo2"+askSubmitInfo.toString());
            }
        });
        // A later tap overwrites the earlier typeId and typeStr, so only the last category picked
        // is kept.
        mAskTypeAdapter.setOnFiledSelectedListener(new AskFiledAdapter.OnFiledSelectedListener() {
            @Override
            public void onFiledSelected(AskField filed) {
                askSubmitInfo.setTypeId(Integer.parseInt(filed.getTypeId()));
                askSubmitInfo.setTypeStr(filed.getTypeName());
                MLog.s("askinfo"+askSubmitInfo.toString());
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The back icon calls the host activity's back(); the cast throws ClassCastException under
        // any other activity type.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AskEditStep2Activity)getActivity()).back();
            }
        });
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
       // The AskSubmitInfo comes from the host activity's intent under "data", and both list
       // requests are made right after it is read.
       askSubmitInfo= getActivity().getIntent().getParcelableExtra("data");
       this.mPresenter.getAskFiled();
       this.mPresenter.getAskDoMain();
    }
    @Override
    public void showMessage(@NonNull String message) {
        // The message text is ignored: any presenter message shows the fixed network-error string
        // and re-enables the submit button.
        ToastUtils.showShort(mContext, R.string.net_error_message);
        mBtnSubmit.setEnabled(true);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Shows the host's progress bar, so mContext must be a BaseViewActivity; hideLoading has the
     * same requirement.
     */
    @Override
    public void showLoading() {
        ((BaseViewActivity)this.mContext).showProgressBar();
    }

    @Override
    public void hideLoading() {
        ((BaseViewActivity)this.mContext).hideProgressBar();
    }

    /**
     * Checks the category before the domain, so with neither chosen only the "请选择类别" prompt
     * appears; a negative id counts as not chosen. On success the info goes under "data" to
     * /ask/edit_step1 with request code 90, and both router callbacks are empty, so a routing
     * failure shows nothing.
     */
    private void submit(){
        if(askSubmitInfo.getTypeId()<0){
            ToastUtils.showShort(mContext,"请选择类别");
            return;
        }
        if(askSubmitInfo.getDomainId()<0){
            ToastUtils.showShort(mContext,"请选择领域");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",askSubmitInfo);
        RouterHelper.openForResult((Activity)mContext, "/ask/edit_step1", bundle,90, null, new RouterCallBack() {
            @Override
            public void onRouterSuccess(String tag) {

            }

            @Override
            public void onRouterFailed(Throwable throwable) {

            }
        });
    }
    /**
     * Only a result that ResultUtil.isOK accepts makes the content area visible and fills the
     * category grid; any other result leaves the screen as it was.
     */
    public void onAskFiledResult(AskFieldResult result){
        if(ResultUtil.isOK(result)){
            mSContent.setVisibility(View.VISIBLE);
            mAskTypeAdapter.setData(result.getData());
        }
    }
    /**
     * Either list arriving is enough to make the content area visible, even if the other request
     * fails.
     */
    public void onAskDomainResult(AskDomainResult result){
        if(ResultUtil.isOK(result)){
            mSContent.setVisibility(View.VISIBLE);
            mAskDomainApter.setData(result.getData());
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super.onActivityResult runs only for request code 100 with RESULT_OK; every other result
        // stops here.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Calls the user module by method name; a null reply becomes an empty string, and a non-null
     * reply is cast to String.
     */
    private String getOpenId(){
        Object result = RouterDataManager.doUserMethod(mContext, "getOpenId",null);
        if(result!=null){
            return (String)result;
        }else{
            return "";
        }
    }
    /**
     * Same pattern, for the nickname.
     */
    private String getNickName(){
        Object result = RouterDataManager.doUserMethod(mContext, "getNickName",null);
        if(result!=null){
            return (String)result;
        }else{
            return "";
        }
    }
    /**
     * Same pattern, for the avatar.
     */
    private String getAvatar(){
        Object result = RouterDataManager.doUserMethod(mContext, "getAvatar",null);
        if(result!=null){
            return (String)result;
        }else{
            return "";
        }
    }
    /**
     * Spaces a three-column grid. Every item outside the first column gets a 10dp left gap, every
     * item outside the first row gets a 10dp top gap, and right stays 0.
     */
    private class AskItemDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // y carries the horizontal gap and x the vertical one. Position 4 gives 4%3=1 and
            // 4/3=1, so both gaps; position 3 gives 0 and 1, so only the top gap. A view with no
            // adapter position (-1) gives -1%3=-1 and -1/3=0, so a left gap only.
            int y = 0;
            int x = 0;
            //根据itemview的ItemPosition判断是第几个item，从而计算当前是第几行和第几列,假如每行有3张图片
            int itemposition = parent.getChildAdapterPosition(view);
            //第一列左边为0，其余列左边为10
            if (itemposition % 3 == 0) {
                y = 0;
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // dip2px converts the 10dp for the screen density on every call.
                y = DeviceParameter.dip2px(mContext,10);
                outRect.left = y;
                outRect.right = 0;
            }
            //第一行顶部为0，其余行顶部为10
            if (itemposition / 3 == 0) {
                x = 0;
                outRect.top = 0;
                outRect.bottom = x;
            } else {
                x = DeviceParameter.dip2px(mContext,10);
                outRect.top = x;
                outRect.bottom = 0;
            }
        }
    }
}
