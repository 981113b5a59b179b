/*
 * Shows the user's points: a header row plus a list of daily entries, loaded by the presenter for
 * the current user's open id. onMyPointsData fills the list and reveals the rule icon, whose tap
 * opens a dialog with the rule text from the same response. Loading and error states use the empty
 * view: showMessage turns it into an error view whose retry shows loading again and refetches
 * after a short delay.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.di.component.DaggerMyPointsComponent;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.MyPointsContract;
import com.ixvatro.usercenter.mvp.presenter.MyPointsPresenter;
import com.ixvatro.usercenter.mvp.ui.adapter.MyPointsAdapter;
import com.ixvatro.usercenter.mvp.ui.widget.RuleDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/usercenter/points")
public class MyPointsActivity extends BaseToolBarActivity<MyPointsPresenter> implements MyPointsContract.View {
    private RecyclerView mRvDetails;
    private List<MyPointsData.ItemBean.DailyListBean> mList;
    private MyPointsAdapter mAdapter;
    private ImageView mIvRule;
    private PDEmptyView mPdEmptyView;
    /**
     * Rule text from the last response; the rule dialog opens only when it is non-empty.
     */
    private String scoreDesc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_points;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMyPointsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mRvDetails = findViewById(R.id.rv_details);
        mPdEmptyView = findViewById(R.id.detailEmpty);
        // The adapter keeps this same list instance, so clearing and refilling it in
        // onMyPointsData changes what the adapter shows.
        mList = new ArrayList<>();
        mRvDetails.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyPointsAdapter(this, mList);
        mRvDetails.setAdapter(mAdapter);

        // Inflated with no parent, so the header is added to the adapter rather than attached to
        // the RecyclerView directly.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_points_header, null);
        mAdapter.addHeaderView(headerView);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 加载积分数据
        mPresenter.getMyPoints(UserManager.getOpenId(this));
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolbar) {
        mIvRule = new ImageView(this);
        mIvRule.setImageResource(R.drawable.points_rule);
        toolbar.setActionView(mIvRule);
        // Hidden until a response carries an item, since there is no rule text to show before
        // then.
        mIvRule.setVisibility(View.GONE);
        mIvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(scoreDesc)){
                    RuleDialog ruleDialog = new RuleDialog(MyPointsActivity.this,scoreDesc);
                    ruleDialog.show();
                }

            }
        });
    }

    @Override
    public void onMyPointsData(MyPointsData myPointsData) {
        mRvDetails.setVisibility(View.VISIBLE);
        // A null response or null item leaves the list and rule icon as they were, though the list
        // view is made visible regardless.
        if (myPointsData != null && myPointsData.getItem() != null){
            mIvRule.setVisibility(View.VISIBLE);
            MyPointsData.ItemBean item = myPointsData.getItem();
            scoreDesc = item.getScoreDesc();
            List<MyPointsData.ItemBean.DailyListBean> dailyList = item.getDailyList();
            // An empty or null daily list keeps the previous rows instead of clearing them.
            if (dailyList != null && dailyList.size() > 0){
                mList.clear();
                mList.addAll(item.getDailyList());
                mAdapter.setNewData(mList);
            }
        }
    }

    /**
     * Every message, whatever its text, is treated as a load failure and shows the retry view.
     */
    @Override
    public void showMessage(@NonNull String message) {
        // 展示页面失败的重试
        showErrorView();
    }

    @Override
    public void showLoading() {
        // Called both by the presenter and by the retry listener before it refetches.
        mPdEmptyView.setShowLoading(true);
        mPdEmptyView.setLoadingMode();
    }

    @Override
    public void hideLoading() {
        // Ends the loading state once a request finishes.
        mPdEmptyView.release();
    }

    private void showErrorView() {
        // Error mode is entered with the argument 0; the retry listener is set again on each
        // failure.
        mPdEmptyView.setErrorMode(0);
        mPdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Waits 500 ms after switching to loading mode before requesting the points again,
                // posted on the main-thread handler.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 加载积分数据
                        mPresenter.getMyPoints(UserManager.getOpenId(MyPointsActivity.this));
                    }
                },500);
            }
        });
    }

}
