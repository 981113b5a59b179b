/*
 * Screen routed at /gov/all that shows one fixed web page inside a toolbar activity. initView
 * builds a GovWebFragment with the page URL under the data argument key and adds it to the
 * webcontainer view. initToolbar sets the title, and initData and the component setup do nothing.
 */
package com.ixvatro.gov.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.gov.R;

/**
 * @Desc: 全部地方号
 */
@Route(path = "/gov/all")
public class GovAllActivity extends BaseToolBarActivity {
    /**
     * Passed to the fragment unchanged, whereas GovListActivity loads a URL taken from each
     * organisation's record.
     */
    public static final String URL="https://share.example/gov/#/orgmenu";
    @Override
    public int getLayoutId() {
        return R.layout.activity_gov_all;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // A fragment is built on every call but is added only when there is no saved state, so
        // after recreation this new instance is dropped.
        GovWebFragment fragment=new GovWebFragment();
        Bundle bundle=new Bundle();
        bundle.putString("data",URL);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the add go through even after state is saved. Only the
        // first creation adds it; a recreated activity keeps the restored fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.webcontainer,fragment).commitAllowingStateLoss();
        }

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
        toolBarDelegate.setTitleText("全部地方号");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
