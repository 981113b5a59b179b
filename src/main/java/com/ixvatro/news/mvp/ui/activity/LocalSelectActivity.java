/*
 * Lets the user pick a region from a list loaded by the presenter, stores the choice and closes.
 * setupActivityComponent injects the presenter through the Dagger component, initData asks it for
 * the parent cities, and the result arrives in onLocalParentCityResult, which fills the adapter. A
 * tap stores the item's label and value through LocateUtils, posts an event tagged
 * tag_update_local and returns.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.LocalData;
import com.ixvatro.news.bean.LocalResult;
import com.ixvatro.news.di.component.DaggerLocalSelectComponent;
import com.ixvatro.news.mvp.contract.LocalSelectContract;
import com.ixvatro.news.mvp.presenter.LocalSelectPresenter;
import com.ixvatro.news.mvp.ui.adapter.LocalSelectAdapter;

/**
 * ================================================
 * <p>
 * 地方选择界面
 * <p>
 * ================================================
 */
@Route(path = "/news/NEWS_SELECT_LOCAL")
public class LocalSelectActivity extends BaseToolBarActivity<LocalSelectPresenter> implements LocalSelectContract.View {

    private LocalSelectAdapter mParentAdapter;
    private SimpleRecyclerView mParentList;
    /**
     * Last tapped item, written only by the click listener.
     */
    private LocalData mCurrentData;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        DaggerLocalSelectComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_select;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        mParentList = findViewById(R.id.parentList);
        // Gives the list a fixed light grey background behind the items.
        mParentList.getRecyclerView().setBackgroundColor(Color.parseColor("#F6F6F6"));
        mParentAdapter = new LocalSelectAdapter(mContext);
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder().adapter(mParentAdapter).mode(SimpleRecyclerMode.DISABLED).build();
        mParentList.setConfig(config);
        mParentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the list must be the one last
                // given to setNewData. The label is saved as the city name and the value as the
                // city ID. Both are stored before the "success" message is sent and before back()
                // closes the screen.
                mCurrentData = mParentAdapter.getData().get(position);
                mParentAdapter.setCurentPos(mCurrentData.getValue());
                LocateUtils.setSelectedCityName(mCurrentData.getLabel());
                LocateUtils.setSelectedCityID(mCurrentData.getValue());
                EventBusUtils.sendMessage("success", "tag_update_local");
                back();
            }
        });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The request is made only when a presenter was injected; without one, the list stays
        // empty.
        if (mPresenter != null) {
            mPresenter.getLocalParentCity();
        }

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onLocalParentCityResult(LocalResult data) {

        // When ResultUtil.isOK rejects the result, the adapter keeps its old data and nothing is
        // shown, since showMessage does nothing.
        if (ResultUtil.isOK(data)) {
            mParentAdapter.setNewData(data.getData());
        }

    }

    @Override
    public void showLoading() {
        // Loading state from the presenter maps straight onto the base activity's progress bar.
        showProgressBar();
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
    }

}
