/*
 * Shows the ask list as a news list screen, reached through the "/news/NEWS_ASK_LIST" route. It
 * reuses BaseNewsFragment's recycler setup and only plugs in AskListHelper, its own divider rule
 * and the presenter's getAskHomeList call. The first load reads the cache only, and refreshes read
 * the network only. Both answers come back through onGetAskHomeListResult into notifyNewsData.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerAskListNewsComponent;
import com.ixvatro.news.mvp.contract.AskListNewsContract;
import com.ixvatro.news.mvp.presenter.AskListNewsPresenter;
import com.ixvatro.news.mvp.ui.adapter.AskListHelper;

@Route(path = "/news/NEWS_ASK_LIST")
public class AskListNewsFragment extends BaseNewsFragment<AskListNewsPresenter> implements AskListNewsContract.View {


    public AskListNewsFragment() {
    }

    public static AskListNewsFragment newInstance() {
        return new AskListNewsFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and this view. Injecting it gives mPresenter
        // its value, which the data methods below need.
        DaggerAskListNewsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void setData(@Nullable Object userID) {

    }

    @Override
    public void initView(View rootView) {
        // super.initView must run first: it creates the adapter, and setNewsListHelper does
        // nothing while the adapter is null.
        super.initView(rootView);
        setNewsListHelper(new AskListHelper());
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void getCacheData() {
        // Called by the base initData before the first refresh. It does nothing if no presenter
        // was injected.
        if (mPresenter != null) {
            mPresenter.getAskHomeList(RxCacheUtil.ONLY_CACHE);
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            mPresenter.getAskHomeList(RxCacheUtil.ONLY_NET);
        }
    }

    @Override
    public void getMoreData(String maxId) {
    }

    @Override
    public void onGetAskHomeListResult(NewsResult newsResult) {
        // Uses the one-argument overload, so addFoot is true. A null getData() makes
        // notifyNewsData return without touching the list.
        notifyNewsData(newsResult.getData(), newsResult);
    }

    @Override
    public RecyclerView.ItemDecoration getDivider() {
        return new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int viewType, int posLast) {
                        // Returns false only when this item and the next one are both TYPE_ASK;
                        // every other case returns true. Example with types [ASK, ASK, other]:
                        // position 0 sees an ASK next and returns false. Position 1 sees "other"
                        // next and returns true. Position 2 has nextPos 3, which is not below the
                        // count of 3, so it also returns true.
                        int nextPos = position + 1;
                        if(nextPos < adapter.getItemCount()){//下一个View也是ASK,不画线
                            int child2Type = adapter.getItemViewType(nextPos);
                            if (viewType == AskListHelper.TYPE_ASK && child2Type == AskListHelper.TYPE_ASK) {
                                return false;
                            }
                        }
                        return true;
                    }
                })
                .build();
    }
}
