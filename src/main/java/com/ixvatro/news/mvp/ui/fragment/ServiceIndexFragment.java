/*
 * Displays a single non-paged list of service entries and is reachable through its route path.
 * getCacheData asks the presenter for cache-only data and getRefreshData for network-only data.
 * Both answers arrive in onResult, which feeds notifyNewsData and keeps pull gestures disabled. A
 * custom list helper maps each item's view-type string to one of three view holders and lets the
 * holder bind itself.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerServiceIndexComponent;
import com.ixvatro.news.mvp.contract.ServiceIndexContract;
import com.ixvatro.news.mvp.presenter.ServiceIndexPresenter;
import com.ixvatro.news.mvp.ui.adapter.BaseNewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeNewsViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeOtherServiceViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeServiceFocusViewHolder;

@Route(path = "/news/NEWS_SERVICE_INDEX")
public class ServiceIndexFragment extends BaseNewsFragment<ServiceIndexPresenter> implements ServiceIndexContract.View{


    public static ServiceIndexFragment newInstance() {
        ServiceIndexFragment fragment = new ServiceIndexFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerServiceIndexComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_index;
    }

    /**
     * Returning null means this fragment supplies no item divider.
     */
    @Nullable
    @Override
    public RecyclerView.ItemDecoration getDivider() {
        return null;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Both pull-to-refresh and load-more are off, which is why getMoreData is left empty.
        simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.DISABLED);
        setNewsListHelper(new BaseNewsListHelper() {
            @Override
            public BaseViewHolder createViewHolder(int viewType, ViewGroup parent, Context context) {
                // View types are the holders' LAYOUT_ID values, so this method and type() below
                // must stay in step. A 0 or any other value falls through to the plain news
                // holder.
                if (viewType == BaseTypeOtherServiceViewHolder.LAYOUT_ID) {
                    return BaseTypeOtherServiceViewHolder.newInstance(context);
                } else if (viewType == BaseTypeServiceFocusViewHolder.LAYOUT_ID) {
                    return BaseTypeServiceFocusViewHolder.newInstance(context);
                }
                else {
                    return BaseTypeNewsViewHolder.newInstance(context, parent);
                }
            }

            @Override
            public int type(NewsData data) {
                // The constant is compared first, so an item with a null view type yields 0
                // instead of throwing.
                if ("VIEW_TYPE_SERVICE".equals(data.getViewType())) {
                    return BaseTypeOtherServiceViewHolder.LAYOUT_ID;
                } else if ("VIEW_TYPE_SERVICE_TOP".equals(data.getViewType())) {
                    return BaseTypeServiceFocusViewHolder.LAYOUT_ID;
                }
                else{
                    return 0;
                }
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, NewsData data, Context context, boolean isLeft, boolean isShowTopSpace) {
                // Binding is left wholly to the holder, and isLeft and isShowTopSpace are ignored.
                holder.setView(data, position, context);
            }
        });
        simpleRecyclerView.setShowNoMoreView(false);
        // Keeps the left, top and right padding and sets 16dp at the bottom; with clipToPadding
        // false, items scroll through that padding instead of being cut off at its edge.
        simpleRecyclerView.getRecyclerView().setPadding(simpleRecyclerView.getRecyclerView().getPaddingLeft(),simpleRecyclerView.getRecyclerView().getPaddingTop(),simpleRecyclerView.getRecyclerView().getPaddingRight(), DeviceParameter.dip2px(mContext,16));
        simpleRecyclerView.getRecyclerView().setClipToPadding(false);
        mPDEmptyView.setShowLoading(true);
    }


    @Override
    public void getMoreData(String page) {

    }

    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            mPresenter.getData(RxCacheUtil.ONLY_CACHE);
        }
    }

    @Override
    public void getRefreshData() {

        if (mPresenter != null) {
            mPresenter.getData(RxCacheUtil.ONLY_NET);
        }
    }


    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void onResult(NewsResult newsResult) {
        // A null result or null data is ignored, leaving the current list on screen.
        if (newsResult != null && newsResult.getData() != null) {
            notifyNewsData(newsResult.getData(), newsResult);
            // Reapplied after each update so the list stays without pull gestures.
            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.DISABLED);
        }
    }
}
