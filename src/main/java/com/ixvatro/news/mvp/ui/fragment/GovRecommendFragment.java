/*
 * Shows the recommended gov news list and keeps it in step with subscription changes through the
 * event bus. Loading starts at page "1" from cache or from the network, and later pages use the
 * maxId that the base fragment passes in. Each result comes back through
 * onReCommendListNewsResult, which wraps the records in a NewsGroup and passes them to
 * notifyNewsData together with the negated isContainsEmpty flag. A "jinguanhao_adapternotify"
 * event drops a leading "gov_unsub" item and redraws the list, and onResume also redraws it.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.di.component.DaggerGovRecommendComponent;
import com.ixvatro.news.mvp.contract.GovRecommendContract;
import com.ixvatro.news.mvp.presenter.GovRecommendPresenter;
import com.ixvatro.news.mvp.ui.adapter.viewholder.GovListHelper;
import com.ixvatro.router.RouterDataManager;

import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/news/gov_recommend_news")
public class GovRecommendFragment extends BaseNewsFragment<GovRecommendPresenter> implements GovRecommendContract.View {


    /**
     * Holds the cursor of the latest load-more request, or "" after a cache or refresh load.
     */
    private String pageNo="";

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGovRecommendComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        belongCategoryId = ReadStatusCommon.GOV_SUBSCRIBE;
        adapter.setNewsListHelper(new GovListHelper());
        adapter.setFragment(this);
        adapter.setBelongCategoryId(belongCategoryId);
    }


    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            pageNo="";
            // First-page loads always request page "1". Cache and refresh differ only in the
            // RxCacheUtil mode.
            mPresenter.getRecCommendList("1", RxCacheUtil.ONLY_CACHE);
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            pageNo="";
            mPresenter.getRecCommendList("1", RxCacheUtil.ONLY_NET);
        }
    }

    @Override
    public void getMoreData(String maxId) {
        if (mPresenter != null) {
            pageNo=maxId;
            mPresenter.getRecCommendList(maxId, RxCacheUtil.ONLY_NET);
        }
    }


    @Override
    public void onReCommendListNewsResult(GovNewsListResult homeNews) {
        NewsGroup newsGroup = new NewsGroup();
        if(GovResultUtils.isOk(homeNews)){
            BaseGovListData<NewsData> govListData = homeNews.getData();
            if(govListData!=null){
                newsGroup.setList(govListData.getRecords());
            }
            // The third argument is the inverse of the result's isContainsEmpty flag.
            notifyNewsData(newsGroup, homeNews.convert(), !homeNews.isContainsEmpty());
        }else{
            // A failed result shows an empty message and leaves the current list unchanged.
            showMessage("");
        }

    }


    @Override
    public void setData(@Nullable Object data) {
    }

    @Subscriber(tag = "jinguanhao_adapternotify")
    public void adapterNotify(Object msgObj) {
        if (adapter != null) {
            List<NewsData> mdata=adapter.getData();
            if(CheckUtils.isNoEmptyList(mdata)){
                // Only the first item is checked, so each event removes at most one "gov_unsub"
                // entry. The adapter's list is changed in place and then redrawn.
                if("gov_unsub".equals(mdata.get(0).getType())){
                    mdata.remove(0);
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Returns false when the user router yields null. A non-null result is cast to boolean, and
     * that cast throws ClassCastException if the result is not a Boolean.
     */
    public static boolean isLogin(Context context) {
        boolean isLogin = false;
        Object obj = RouterDataManager.doUserMethod(context, "isLogined", null);
        if (obj != null) {
            isLogin = (boolean) obj;
        }
        return isLogin;
    }

    @Subscriber(tag = "TAG_LOGIN_STATUS")
    public void loginStatus(Object msgObj) {


    }

    @Override
    public boolean useEventBus() {
        return true;
    }


}
