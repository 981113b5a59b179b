/*
 * Shows news from the gov accounts the user subscribes to, or an embedded gov info list fragment
 * in its place when the user has no subscription. initData checks the subscription state through
 * the user router. If the user is subscribed, it hides the container and runs the base loading
 * flow; otherwise it shows the container and puts the routed fragment into it. Loads go to the
 * presenter with a page size of 20 and return through onGetHomeListResult, where a no-subscribe
 * result also switches to the embedded fragment. Login and adapter-notify events rerun the same
 * check, and the list header is filled by a gov router call.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.di.component.DaggerGovSubNewsComponent;
import com.ixvatro.news.mvp.contract.GovSubNewsContract;
import com.ixvatro.news.mvp.presenter.GovSubNewsPresenter;
import com.ixvatro.news.mvp.ui.adapter.viewholder.GovListHelper;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;

@Route(path = "/news/gov_subscribe_news")
public class GovSubNewsFragment extends BaseNewsFragment<GovSubNewsPresenter> implements GovSubNewsContract.View, SimpleRecyclerListener {
    /**
     * Header row of the list, filled by the gov router "addGovHeader" call in getSubHeader.
     */
    private LinearLayout mHeaderView;
    /**
     * Holds the embedded info list fragment and is shown in place of the news list when the user
     * has no subscription.
     */
    private View mContainer;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGovSubNewsComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        belongCategoryId = ReadStatusCommon.GOV_RECOMMEND;
        mContainer = view.findViewById(R.id.container);
        adapter.setNewsListHelper(new GovListHelper());
        adapter.setFragment(this);
        adapter.setBelongCategoryId(belongCategoryId);
        // Inflated with a null parent so the adapter can attach it as the list header.
        mHeaderView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.gov_subnews_header, null, false);
        adapter.setHeaderView(mHeaderView);
        // Keeps the header on screen even when the list has no items.
        adapter.setHeaderAndEmpty(true);

    }

    @Override
    public boolean needLazy() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gov_home;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        MLog.s("gov:" + "111111");
        // isSub is called with an empty orgId, and a null router result counts as not subscribed.
        if (isSub(mContext, "")) {
            MLog.s("gov:" + "2222");
            mContainer.setVisibility(View.GONE);
            super.initData(savedInstanceState);
        } else {
            MLog.s("gov:" + "33333");
            mContainer.setVisibility(View.VISIBLE);
            // commitAllowingStateLoss lets the replace run even after the fragment state has been
            // saved. In that case the change is not kept if the state is later restored.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, getGovInfoListFragment())
                    .commitAllowingStateLoss();
        }

    }

    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            // The first page comes from cache only, and the header is rebuilt on every cache load.
            // A refresh does not rebuild it.
            mPresenter.getSubNewsList(RxCacheUtil.ONLY_CACHE, 1, 20);
        }
        getSubHeader();
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            mPresenter.getSubNewsList(RxCacheUtil.ONLY_NET, 1, 20);
        }
    }

    @Override
    public void getMoreData(String maxId) {
        if (mPresenter != null) {
            // The maxId argument is ignored, and the page number comes from adapter.getMaxId().
            // That value must be a decimal integer string, or parseInt throws
            // NumberFormatException.
            mPresenter.getSubNewsList(RxCacheUtil.ONLY_NET, Integer.parseInt(adapter.getMaxId()), 20);
        }
    }


    @Override
    public void onGetHomeListResult(GovNewsListResult homeNews) {
        NewsGroup newsGroup = new NewsGroup();
        // There are three outcomes: an ok result goes to the list, a no-subscribe result swaps in
        // the embedded info list, and any other failure is dropped without a message.
        if (GovResultUtils.isOk(homeNews)) {
            BaseGovListData<NewsData> govListData = homeNews.getData();
            if (govListData != null) {
                newsGroup.setList(govListData.getRecords());
            }
            notifyNewsData(newsGroup, homeNews.convert());
        } else if (GovResultUtils.isNoSubscribe(homeNews)) {
            mContainer.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, getGovInfoListFragment())
                    .commitAllowingStateLoss();
        }

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    private static boolean isLogin(Context context) {
        boolean isLogin = false;
        Object obj = RouterDataManager.doUserMethod(context, "isLogined", null);
        if (obj != null) {
            isLogin = (boolean) obj;
        }
        return isLogin;
    }

    private void getSubHeader() {
        //header
        HashMap<String, Object> param = new HashMap<>();
        param.put("container", mHeaderView);
        RouterDataManager.doGovMethod(mContext, "addGovHeader", param);
    }

    @Subscriber(tag = "TAG_LOGIN_STATUS")
    public void loginStatus(Object msgObj) {
        MLog.s("TAG_LOGIN_STATUS  govsubnews");
        // Reruns the subscription check with a null bundle, so the base initData receives null on
        // this path.
        initData(null);

    }

    @Subscriber(tag = "jinguanhao_adapternotify")
    public void adapterNotify(Object msgObj) {
        MLog.s("gov:" + "4444");
        // When the user is subscribed, the container is hidden, the header is rebuilt and the list
        // is refreshed. Otherwise the embedded fragment is replaced again, even if it is already
        // showing.
        if (isSub(mContext, "")) {
            if (mContainer.getVisibility() == View.VISIBLE) {
                mContainer.setVisibility(View.GONE);
            }
            getSubHeader();
            onFragmentRefresh();
        } else {
            mContainer.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, getGovInfoListFragment())
                    .commitAllowingStateLoss();
        }


    }

    /**
     * Returns false when the router returns null, and the cast throws ClassCastException on a
     * non-Boolean result.
     */
    public static boolean isSub(Context context, String orgId) {
        boolean isFollow = false;
        HashMap<String, Object> param = new HashMap<>();
        param.put("orgId", orgId);
        Object obj = RouterDataManager.doUserMethod(context, "isSub", param);
        if (obj != null) {
            isFollow = (boolean) obj;
        }
        return isFollow;
    }

    @Override
    public boolean isAutoRefreshAnim() {
        return false;
    }

    /**
     * Opens the info list through the router with type "rec". The cast assumes this route yields a
     * Fragment.
     */
    public Fragment getGovInfoListFragment() {
        Bundle data = new Bundle();
        data.putString("type", "rec");
        return (Fragment) RouterHelper.open(mContext, "/gov/GOV_INFO_LIST_FRAGMENT", data);
    }


    private String getOpenId() {
        String openId = "";
        Object obj = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        if (obj != null) {
            openId = (String) obj;
        }
        return openId;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


}
