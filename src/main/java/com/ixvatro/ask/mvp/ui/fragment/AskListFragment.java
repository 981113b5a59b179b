/*
 * Shows the ask list for a search. The keyword arrives on the event bus under "TAG_SEARCH", is
 * stored, and triggers a network refresh. The cache, refresh and paging hooks each call the
 * presenter's getAskListDataRequeset with a cache mode, a page and the page size.
 * returnAskListData hands each result to notifyNewsData for display and then announces it under
 * "TAG_SEARCH_RESULT".
 */
package com.ixvatro.ask.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskListResult;
import com.ixvatro.ask.bean.AskSubmitResult;
import com.ixvatro.ask.di.component.DaggerAskListComponent;
import com.ixvatro.ask.mvp.contract.AskListContract;
import com.ixvatro.ask.mvp.presenter.AskListPresenter;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.router.RouterDataManager;

import org.simple.eventbus.Subscriber;

@Route(path = "/ask/ask_list")
public class AskListFragment extends BaseAskNewsFragment<AskListPresenter> implements AskListContract.View {
    /**
     * Null until the first "TAG_SEARCH" event, and passed to the presenter as it is.
     */
    private String keyWord;
    /**
     * Page size, sent as a string with every request.
     */
    private String size = "20";

    public AskListFragment() {
    }

    public static AskListFragment newInstance() {
        return new AskListFragment();
    }
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerAskListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Opts in to the event bus, through which setKeyWord receives keywords.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
    @Override
    public void initView(View view) {
        super.initView(view);
        // The empty state uses the no-search drawable.
        mPDEmptyView.setEmptyResId(R.drawable.ic_no_search);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_list;
    }

    @Override
    public boolean needLazy() {
        return false;
    }

    /**
     * Reads page "1" from the cache only; the empty strings fill the request arguments this list
     * leaves unset.
     */
    @Override
    public void getCacheData() {//从缓存取数据
        if (mPresenter != null) {
            mPresenter.getAskListDataRequeset(RxCacheUtil.ONLY_CACHE,
                    "", "1", size,
                    "", "", keyWord);
        }
    }

    /**
     * Same request as getCacheData but from the network only, restarting at page 1 each time.
     */
    @Override
    public void getRefreshData() {//刷新数据
            if (mPresenter != null) {
                mPresenter.getAskListDataRequeset(RxCacheUtil.ONLY_NET,
                        "", "1", size,
                        "", "", keyWord);
            }
    }

    /**
     * pageToken is passed where the other two calls pass "1".
     */
    @Override
    public void getMoreData(String pageToken) {//分页加载数据
            if (mPresenter != null) {
                // Unlike the cache and refresh calls, paging passes the literal "typeId" as the
                // order type, which only names the cache entry; the server is asked as for page 1.
                mPresenter.getAskListDataRequeset(RxCacheUtil.ONLY_NET,
                        "", pageToken, size,
                        "", "typeId", keyWord);
            }
    }

    /**
     * Every result, cached or fresh, first page or later, goes to notifyNewsData and is then
     * announced with an empty message under "TAG_SEARCH_RESULT".
     */
    @Override
    public void returnAskListData(AskListResult result) {
        //回调并刷新数据
        notifyNewsData(result.getData(),result);
        EventBusUtils.sendMessage("","TAG_SEARCH_RESULT");
    }

    /**
     * This list does nothing with these contract callbacks or with setData.
     */
    @Override
    public void onAskFiledResult(AskFieldResult result) {

    }

    @Override
    public void onSubmitResult(AskSubmitResult result) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }
    /**
     * Nothing is loaded here; requests go through the three hooks above and setKeyWord.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
    /**
     * Each new keyword replaces the old one and reloads page 1 from the network, even when it
     * equals the previous keyword.
     */
    @Subscriber(tag = "TAG_SEARCH")
    public void setKeyWord(String key) {
        this.keyWord = key;
        getRefreshData();
    }
    /**
     * A null reply counts as logged out; a non-null reply is unboxed as a Boolean and throws
     * ClassCastException if it is anything else.
     */
    private   static boolean isLogin(Context context){
        Object result = RouterDataManager.doUserMethod(context, "isLogined",null);
        if(result!=null){
            return (boolean)result;
        }else{
            return false;
        }

    }
}
