/*
 * Shows a paged news list for one category id taken from the fragment arguments, and picks one of
 * two item helpers and read-status groups from an int "type" argument. The base news fragment
 * drives loading through getCacheData, getRefreshData and getMoreData. Each of these asks the
 * presenter for the same category, from cache or from the network, passing an empty cursor for the
 * first page or the given maxId for later pages. The presenter answers through onLocalListResult,
 * which wraps the records in a NewsGroup and hands them to notifyNewsData.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.di.component.DaggerGovDetailCategoryNewsComponent;
import com.ixvatro.news.mvp.contract.GovDetailCategoryNewsContract;
import com.ixvatro.news.mvp.presenter.GovDetailCategoryNewsPresenter;
import com.ixvatro.news.mvp.ui.adapter.LocallistHelper;
import com.ixvatro.news.mvp.ui.adapter.viewholder.GovListHelper;

@Route(path = "/news/gov_detail_category_news")
public class GovDetailCategoryNewsFragment extends BaseNewsFragment<GovDetailCategoryNewsPresenter> implements GovDetailCategoryNewsContract.View {


    private String categoryId;
    private int type=0;

    /**
     * Only categoryId goes into the arguments, so a fragment made here reads type as 0 in onCreate
     * and uses the local list helper.
     */
    public static GovDetailCategoryNewsFragment newInstance(String categoryId) {
        GovDetailCategoryNewsFragment fragment = new GovDetailCategoryNewsFragment();
        Bundle bunble = new Bundle();
        bunble.putString("categoryId", categoryId);
        fragment.setArguments(bunble);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate runs. getArguments() returns null for a
        // fragment created without arguments, and this line would then throw NullPointerException.
        this.categoryId = getArguments().getString("categoryId");
        this.type = getArguments().getInt("type",0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGovDetailCategoryNewsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Type 0 is the default, and any other value selects the gov helper and the gov
        // read-status group.
        if(type==0){
            adapter.setNewsListHelper(new LocallistHelper());
            belongCategoryId= ReadStatusCommon.GOV_DETAIL_LOCAL;

        }else{
            adapter.setNewsListHelper(new GovListHelper());
            belongCategoryId = ReadStatusCommon.GOV_DETAIL_GOV;

        }
        adapter.setBelongCategoryId(belongCategoryId);


    }

    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            mPresenter.getLocalMore(this.categoryId,"", RxCacheUtil.ONLY_CACHE);
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            mPresenter.getLocalMore(this.categoryId,"", RxCacheUtil.ONLY_NET);
        }
    }

    @Override
    public void getMoreData(String maxId) {

        if (mPresenter != null) {
            mPresenter.getLocalMore(this.categoryId,maxId, RxCacheUtil.ONLY_NET);
        }
    }

    @Override
    public void onLocalListResult(GovNewsListResult result) {
        // A result that is not ok never reaches the list and shows no message. If getData() is
        // null, the group keeps its default list and notifyNewsData still runs with the converted
        // result.
        if(GovResultUtils.isOk(result)){
            NewsGroup newsGroup = new NewsGroup();
            BaseGovListData<NewsData> govListData = result.getData();
            if(govListData!=null){
                newsGroup.setList(govListData.getRecords());
            }

            notifyNewsData(newsGroup, result.convert());

        }

    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
